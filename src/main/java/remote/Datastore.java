/*
 * Turns a list of local mutations into one Commit request and sends it as a unary RPC.
 * RemoteSerializer encodes each mutation into a write, and the Commit method descriptor is built
 * lazily in a field shared by all commits. GrpcCallProvider waits for CallFactory's call on the
 * connected channel, then sends the request on it.
 */
package remote;

import java.util.List;

import com.google.android.gms.tasks.Task;

import async.AsyncQueue;
import firestoreproto.ProtoWrite;
import rpc.MethodSpec;
import rpc.MethodType;

/** The client of the remote database's RPC API. */
public class Datastore {
    public final AsyncQueue workerQueue;
    public final RemoteSerializer remoteSerializer;
    public final GrpcCallProvider callProvider;

    public Datastore(AsyncQueue workerQueue, RemoteSerializer remoteSerializer, GrpcCallProvider callProvider) {
        this.workerQueue = workerQueue;
        this.remoteSerializer = remoteSerializer;
        this.callProvider = callProvider;
    }

    /** Sends the writes in one Commit request; the task gets the CommitResponseProto. */
    public Task commit(List mutations) {
        com.google.protobuf.d0_2 mutationsRequestBuilder = firestoreproto.CommitRequestProto.newBuilder();
        String database = remoteSerializer.databaseName;
        mutationsRequestBuilder.d();
        // The database name is set first. Writes follow in the order of the mutations list.
        firestoreproto.CommitRequestProto.setDatabase((firestoreproto.CommitRequestProto) mutationsRequestBuilder.b, database);
        for (writes.Mutation mutation : (List<writes.Mutation>) mutations) {
            // Each write names databaseName + "/documents/" + the key's path; a Change whose
            // fields are null becomes a delete.
            ProtoWrite localWrites = remoteSerializer.encodeMutation(mutation);
            mutationsRequestBuilder.d();
            firestoreproto.CommitRequestProto.addWrites((firestoreproto.CommitRequestProto) mutationsRequestBuilder.b, localWrites);
        }

        remote.GrpcCallProvider stream = callProvider;
        MethodSpec grpcMethod = firestoreproto.FirestoreMethods.commitMethod;

        // Build the Commit method descriptor once, with double-checked locking.
        if (grpcMethod == null) {
            synchronized (firestoreproto.FirestoreMethods.class) {
                // The field is read again under the lock because another thread may have stored a
                // descriptor between the unlocked check and entering the block.
                grpcMethod = firestoreproto.FirestoreMethods.commitMethod;
                if (grpcMethod == null) {
                    media.DescriptorBuilder descriptorBuilder = MethodSpec.newBuilder();
                    // UNARY means one request and one response, matching Channel.Call.send.
                    descriptorBuilder.type = MethodType.UNARY;
                    descriptorBuilder.fullMethodName = MethodSpec.fullName("google.firestore.v1.Firestore", "Commit");
                    descriptorBuilder.sampledToLocalTracing = true;
                    firestoreproto.CommitRequestProto defaultRequest = firestoreproto.CommitRequestProto.getDefaultInstance();
                    // The marshallers are given the default instances of the request and response
                    // message types.
                    descriptorBuilder.requestMarshaller = new protolite.ProtoMarshaller(defaultRequest);
                    firestoreproto.CommitResponseProto defaultResponse = firestoreproto.CommitResponseProto.getDefaultInstance();
                    descriptorBuilder.responseMarshaller = new protolite.ProtoMarshaller(defaultResponse);
                    // The descriptor is stored in the shared field, so later commits skip the
                    // lock.
                    grpcMethod = firestoreproto.FirestoreMethods.commitMethod = descriptorBuilder.build();
                }
            }
        }

        // An empty mutations list still sends a request that carries only the database name.
        return stream.runRpc(grpcMethod, (firestoreproto.CommitRequestProto) mutationsRequestBuilder.b());
    }
}
