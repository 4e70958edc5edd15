package sync;

import local.LocalCache;

/** The document store as a client uses it. */
public class StoreClient {
    public final SyncCoordinator coordinator;
    public final LocalCache localCache;

    public StoreClient(SyncCoordinator coordinator) {
        this.coordinator = coordinator;
        this.localCache = coordinator.localCache;
    }
}
