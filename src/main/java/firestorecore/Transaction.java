package firestorecore;

import async.AsyncQueue;
import remote.Datastore;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The client core: it owns the worker queue and the connection to the remote database. */
public class Transaction {
    public final AsyncQueue queue;
    public final Datastore datastore;
    /** The listeners registered on the queue. */
    public final Set<Client> listeners = ConcurrentHashMap.newKeySet();
    /** Set once the client has been shut down. */
    public boolean terminated;

    public Transaction(AsyncQueue queue, Datastore datastore) {
        this.queue = queue;
        this.datastore = datastore;
    }

    public void ensureActive() {
        if (terminated) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }
}
