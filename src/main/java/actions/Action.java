package actions;

import java.util.concurrent.Callable;

import async.Handler;
import firestore.Job;
import firestorecore.Transaction;
import txn.TransactionRunner;

/** Kind 3 (the only kind): runs the update function as a transaction of the client. */
public class Action implements Callable {
    private final Transaction client;
    private final Job options;
    private final Handler updateFunction;

    public Action(Transaction client, Job options, Handler updateFunction, int kind) {
        this.client = client;
        this.options = options;
        this.updateFunction = updateFunction;
    }

    /** Returns the task of the whole transaction run. */
    @Override
    public Object call() {
        return new TransactionRunner(client.queue, client.datastore, options, updateFunction).run();
    }
}
