package media;

import android.util.SparseBooleanArray;

/** The ids of the events of one batch, in the order they occurred. */
public final class EventFlags {
    public final SparseBooleanArray flags = new SparseBooleanArray();
    private final int[] events;

    public EventFlags(int... events) {
        this.events = events;
        for (int event : events) {
            flags.put(event, true);
        }
    }

    public int size() {
        return events.length;
    }

    public int get(int index) {
        return events[index];
    }
}
