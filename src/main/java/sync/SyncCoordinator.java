package sync;

import app.dispatch.CallbackDispatcher;

import batchresult.BatchResult;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.remote.RemoteStore;

import java.util.HashMap;
import java.util.Map;

import local.LocalCache;
import localstore.LocalDocuments;
import remote.Datastore;

/** Joins the local cache and the back end, and tells the listener about changed documents. */
public class SyncCoordinator {
    public final LocalCache localCache;
    public final RemoteStore remote;
    /** User to (batch id to the TaskCompletionSource of a write the back end has not confirmed). */
    public final HashMap pendingWrites = new HashMap();
    public Object currentUser;
    public EventListener callback;

    public SyncCoordinator(LocalCache localCache, Datastore datastore, Object currentUser) {
        this.localCache = localCache;
        this.remote = new RemoteStore(localCache.mutationQueue.batches, datastore, this::handleSuccessfulWrite);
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

    /**
     * Applies the back end's acknowledgement to the local cache (get 24), tells the listener of the
     * batch's documents as they now stand, then completes the user's write.
     */
    public void handleSuccessfulWrite(BatchResult result) {
        Map documents = (Map) localCache.persistence.callInTransaction("Acknowledge batch",
                () -> new CallbackDispatcher(24, localCache, result).get());
        emitChanges(LocalDocuments.toChanges(documents), null);
        TaskCompletionSource write = (TaskCompletionSource) ((Map) pendingWrites.get(currentUser)).remove(result.batch.batchId);
        write.setResult(null);
    }
}
