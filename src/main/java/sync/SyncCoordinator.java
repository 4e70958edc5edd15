package sync;

import com.google.firebase.firestore.remote.RemoteStore;

import java.util.HashMap;
import java.util.Map;

import local.LocalCache;

/** Joins the local cache and the back end, and tells the listener about changed documents. */
public class SyncCoordinator {
    public final LocalCache localCache;
    public final RemoteStore remote;
    /** User to (batch id to the TaskCompletionSource of a write the back end has not confirmed). */
    public final HashMap pendingWrites = new HashMap();
    public Object currentUser;
    public EventListener callback;

    public SyncCoordinator(LocalCache localCache, Object currentUser) {
        this.localCache = localCache;
        this.remote = new RemoteStore(localCache.mutationQueue.batches);
        this.currentUser = currentUser;
    }

    public void verifyCallback(String method) {
        if (callback == null) {
            throw new IllegalStateException("Trying to call " + method + " before setting the callback");
        }
    }

    /** Hands the changed documents (key to fields, null when deleted) to the callback. */
    public void emitChanges(Map changes, Object remoteEvent) {
        if (callback != null) {
            callback.onEvent(changes, null);
        }
    }
}
