package mediautil;

/** An event callback run once for each registered listener. */
public interface SessionListener {
    void invoke(Object listener);
}
