package local;

import app.dispatch.CallbackDispatcher;

import bundlecache.Repository;
import bundles.BundleInfo;
import core.IdCounter;
import localstore.LocalStore;
import model.DocumentKey;

import java.util.HashMap;
import java.util.Map;

/**
 * The local store as bundle import, local writes and target allocation reach it: the same
 * documents, bundles, named queries and mutation queue, plus the targets and transactions.
 */
public class LocalCache extends LocalStore {
    public final MemoryPersistence persistence = new MemoryPersistence();
    /** Local target ids are even. */
    public final IdCounter targetIds = new IdCounter(2);
    public final TargetStore targetCache = new TargetStore(persistence, activeTargets);
    /** Each cached document's listen sequence number when it was last written. */
    public final Map<DocumentKey, Long> documentSequenceNumbers = new HashMap<>();
    public int nextBatchId = 1;

    public LocalCache(Repository bundleCache) {
        super(bundleCache);
    }

    /** True when a bundle with the same id and a create time no older is saved. */
    public boolean hasBundle(BundleInfo info) {
        return (Boolean) new CallbackDispatcher(22, this, info).get();
    }
}
