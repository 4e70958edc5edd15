package ops;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import local.LocalCache;
import local.WriteResult;
import mutation.Change;
import platform.WriteTime;

import writes.MutationBatch;

/** Writes changes to the local cache as one batch and queues the batch for the back end. */
public class WriteBatchTask implements Supplier {
    private final LocalCache cache;
    private final Set keys;
    private final List<Change> mutations;
    private final WriteTime writeTime;

    /** keys are the distinct document keys that the mutations change. */
    public WriteBatchTask(LocalCache cache, Set keys, List mutations, WriteTime writeTime) {
        this.cache = cache;
        this.keys = keys;
        this.mutations = mutations;
        this.writeTime = writeTime;
    }

    @Override
    public WriteResult get() {
        int batchId = cache.nextBatchId++;
        cache.mutationQueue.add(new MutationBatch(batchId, writeTime, mutations));
        for (Change change : mutations) {
            if (change.fields == null) {
                cache.documents.remove(change.key);
            } else {
                cache.documents.put(change.key, change.fields);
            }
        }
        HashMap changes = new HashMap();
        for (Object key : keys) {
            changes.put(key, cache.documents.get(key));
        }
        return new WriteResult(batchId, changes);
    }
}
