package remote;

import async.AsyncQueue;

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
}
