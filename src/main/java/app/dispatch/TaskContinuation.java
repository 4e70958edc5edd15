package app.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Kind 26: passes on the commit's task, so the outcome that follows is the commit's own. */
final class TaskContinuation implements Continuation {
    /** 26 is the only kind. */
    TaskContinuation(int kind) {
    }

    @Override
    public Object then(Task task) {
        return task;
    }
}
