package events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// The analytics logger: it keeps each logged event, in order, for readers of the event log.
public class EventLoggerImpl implements EventLogger {
    /** Each event as a Bundle with "origin", "name" and "params". */
    public final List<Bundle> events = new ArrayList<>();

    public synchronized void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", new Bundle(params));
        events.add(event);
    }
}
