package app.measurement;

import java.util.ArrayList;
import java.util.List;

/** Holds the active and pending tasks and the events dispatched so far. */
public final class TaskHolder extends AppComponent {

    public QueuedEvent activeTask;

    public QueuedEvent pendingTask;

    public final List<QueuedEvent> dispatched = new ArrayList<>();

    public long lastDispatchTime;

    /** Dispatches first then second at the timestamp; with replacePending, second becomes the pending task. */
    public void dispatch(QueuedEvent first, QueuedEvent second, long timestamp, boolean replacePending, Object extra) {
        dispatched.add(first);
        dispatched.add(second);
        lastDispatchTime = timestamp;
        if (replacePending) {
            pendingTask = second;
        }
    }
}
