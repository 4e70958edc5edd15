package analytics;

/** Where a player part sends its analytics events. */
public interface EventSink {
}
