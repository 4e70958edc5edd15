package app.measurement;

/**
 * Updates the tasks of a {@link TaskHolder}: action 0 makes the pending task the active one,
 * any other action clears the pending task.
 */
public final class SwapStateRunnable implements Runnable {
    public final int action;
    public final TaskHolder target;

    @Override
    public final void run() {
        // Action 0 copies pendingTask into activeTask but leaves pendingTask set.
        switch (action) {
            case 0:
                target.activeTask = target.pendingTask;
                break;
            default:
                target.pendingTask = null;
                break;
        }
    }

    public SwapStateRunnable(TaskHolder taskHolder, int action) {
        this.action = action;
        target = taskHolder;
    }
}
