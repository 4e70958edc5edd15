/*
 * Task continuation that copies a finished task's outcome into another completion source, so the
 * target's task ends the way the original did.
 */
package sync;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Gives a finished task's result or exception to a completion source. */
public class ResultForwarder implements Continuation {
    private final TaskCompletionSource target;

    public ResultForwarder(TaskCompletionSource target) {
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        // Anything not successful, cancellation included, goes to the exception branch.
        if (task.isSuccessful()) {
            target.setResult(task.getResult());
        } else {
            target.setException(task.getException());
        }
        // The continuation's own result is null; the outcome travels through target instead.
        return null;
    }
}
