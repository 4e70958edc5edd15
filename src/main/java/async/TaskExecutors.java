package async;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs each runnable at once on the calling thread. */
    public static final Executor DIRECT = Runnable::run;

    private TaskExecutors() {
    }
}
