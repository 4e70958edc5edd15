package local;

import bundles.BundleInfo;
import bundles.SavedQuery;
import core.IdCounter;
import model.DocumentKey;
import org.json.JSONObject;

import writes.MutationBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The documents, bundles, named queries, targets and queued writes kept on the device. */
public class LocalCache {
    public final MemoryPersistence persistence = new MemoryPersistence();
    /** Local target ids are even. */
    public final IdCounter targetIds = new IdCounter(2);
    public final TargetStore targetCache = new TargetStore(persistence);
    /** Each document's fields by key. */
    public final Map<DocumentKey, JSONObject> documents = new HashMap<>();
    public final Map<String, BundleInfo> bundles = new HashMap<>();
    public final Map<String, SavedQuery> namedQueries = new HashMap<>();
    /** Batches written locally, in batch id order. */
    public final List<MutationBatch> mutationQueue = new ArrayList<>();
    public int nextBatchId = 1;

    /** True when a bundle with the same id and a create time no older is saved. */
    public boolean hasBundle(BundleInfo info) {
        BundleInfo saved = bundles.get(info.bundleId);
        return saved != null && saved.createTime >= info.createTime;
    }
}
