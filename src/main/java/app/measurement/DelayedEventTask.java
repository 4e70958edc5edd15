package app.measurement;

public final class DelayedEventTask implements Runnable {

    public final QueuedEvent first;
    public final QueuedEvent second;
    public final long timestamp;
    public final boolean flag;
    public final TaskHolder owner;

    @Override
    public final void run() {
        // Forwards the values captured at construction; the last argument is always null.
        this.owner.dispatch(first, second, this.timestamp, this.flag, null);
    }

    public DelayedEventTask(TaskHolder _owner, QueuedEvent _first, QueuedEvent _second, long _timestamp, boolean _flag) {
        this.first = _first;
        this.second = _second;
        this.timestamp = _timestamp;
        this.flag = _flag;
        this.owner = _owner;
    }
}
