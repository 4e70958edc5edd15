package mediautil;

/** Receives each batch of analytics events, once per registered listener. */
public interface AnalyticsListener {
    void onEvents(Object listener, media.EventFlags events);
}
