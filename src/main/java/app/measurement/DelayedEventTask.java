/*
 * Stores two queued events, a timestamp and a replace flag, so that running later hands them
 * unchanged to the owner's dispatch, with null as the last argument.
 */
package app.measurement;

public final class DelayedEventTask implements Runnable {

    public final QueuedEvent first;
    public final QueuedEvent second;
    public final long timestamp;
    public final boolean replacePending;
    public final TaskHolder owner;

    @Override
    public final void run() {
        this.owner.dispatch(first, second, this.timestamp, this.replacePending, null);
    }

    public DelayedEventTask(TaskHolder owner, QueuedEvent first, QueuedEvent second, long timestamp, boolean replacePending) {
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
        this.replacePending = replacePending;
        this.owner = owner;
    }
}
