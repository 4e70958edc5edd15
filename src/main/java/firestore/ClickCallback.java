package firestore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import firestoreproto.CommitResponseProto;
import remote.Datastore;
import remote.GrpcCallProvider;
import store.ErrorCode;
import store.StoreException;

/** Kind 5 (the only kind): turns the Commit RPC's outcome into the write results, or rethrows its failure. */
public class ClickCallback implements Continuation {
    private final Datastore datastore;

    public ClickCallback(Datastore datastore, int kind) {
        this.datastore = datastore;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            // An UNAUTHENTICATED error invalidates both tokens before the failure is rethrown.
            if (task.getException() instanceof StoreException
                    && ((StoreException) task.getException()).code == ErrorCode.UNAUTHENTICATED) {
                GrpcCallProvider callProvider = datastore.callProvider;
                callProvider.authProvider.invalidateToken();
                callProvider.appCheckProvider.invalidateToken();
            }
            throw task.getException();
        }
        return ((CommitResponseProto) task.getResult()).writeResults;
    }
}
