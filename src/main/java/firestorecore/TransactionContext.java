package firestorecore;

import java.util.ArrayList;
import java.util.HashMap;

import model.DocumentKey;
import remote.Datastore;
import store.StoreException;

/** The state of one transaction attempt: what it read, what it will write, and whether it is committed. */
public class TransactionContext {
    public final Datastore datastore;
    /** Document key to the update time it had when read; null for a document that did not exist. */
    public final HashMap readVersions = new HashMap();
    public final ArrayList mutations = new ArrayList();
    public StoreException lastWriteError;
    public boolean committed;

    public TransactionContext(Datastore datastore) {
        this.datastore = datastore;
    }

    /** The read version the document must still have when the transaction commits; false when it must still not exist. */
    public Object precondition(DocumentKey key) {
        Object version = readVersions.get(key);
        return version == null ? Boolean.FALSE : version;
    }
}
