package async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A client's work queue: one worker thread runs its tasks in order. */
public class AsyncQueue {
    public final Executor executor;

    public AsyncQueue() {
        ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "AsyncQueue");
            thread.setDaemon(true);
            return thread;
        });
        executor = worker::execute;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
