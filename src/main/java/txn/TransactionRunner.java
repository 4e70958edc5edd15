package txn;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.dispatch.CallbackDispatcher;
import async.AsyncQueue;
import async.Handler;
import firestore.Job;
import firestorecore.TransactionContext;
import remote.Datastore;
import store.ErrorCode;
import store.StoreException;

/** Runs an update function as a transaction, attempting it again after an ABORTED error while attempts remain. */
public class TransactionRunner {
    public final AsyncQueue queue;
    public final TaskCompletionSource completion = new TaskCompletionSource();
    private final Datastore datastore;
    private final Handler updateFunction;
    private int attemptsRemaining;

    public TransactionRunner(AsyncQueue queue, Datastore datastore, Job options, Handler updateFunction) {
        this.queue = queue;
        this.datastore = datastore;
        this.updateFunction = updateFunction;
        this.attemptsRemaining = options.maxAttempts;
    }

    /**
     * Gives the update function a new transaction context; when its task succeeds the context is
     * committed. Returns the task of the whole run.
     */
    public Task run() {
        attemptsRemaining--;
        TransactionContext transaction = new TransactionContext(datastore);
        ((Task) updateFunction.apply(transaction)).addOnCompleteListener(queue.executor,
                new CallbackDispatcher(20, this, transaction));
        return completion.getTask();
    }

    public void handleTransactionError(Task failedTask) {
        Exception error = failedTask.getException();
        if (attemptsRemaining > 0 && error instanceof StoreException && ((StoreException) error).code == ErrorCode.ABORTED) {
            run();
        } else {
            completion.setException(error);
        }
    }
}
