package events;

// The analytics connector.
public interface EventLogger {
}
