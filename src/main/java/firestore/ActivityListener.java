package firestore;

import firestorecore.Client;
import firestorecore.ListenerTask;
import firestorecore.Transaction;

/** The registration of a client's listener; removing it takes the listener off the core's queue. */
public class ActivityListener {
    private final Client client;
    private final Transaction core;

    public ActivityListener(Client client, Transaction core) {
        this.client = client;
        this.core = core;
    }

    public void remove() {
        core.queue.enqueue(new ListenerTask(core, client, 1));
    }
}
