package localstore;

import android.util.SparseArray;

import bundlecache.Repository;

/** The local cache: bundles, pending writes, cached documents and their overlays; local.LocalCache is this store. */
public class LocalStore {
    /** The targets being listened to, by target id; garbage collection keeps them. */
    public final SparseArray activeTargets = new SparseArray();
    public final Repository bundleCache;
    public final MutationQueue mutationQueue = new MutationQueue();
    public final DocumentCache remoteDocuments = new DocumentCache();
    public final DocumentOverlays documentOverlays = new DocumentOverlays();
    public final LocalDocuments localDocuments = new LocalDocuments(remoteDocuments, mutationQueue, documentOverlays);

    public LocalStore(Repository bundleCache) {
        this.bundleCache = bundleCache;
    }
}
