package ops;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import local.LocalCache;
import local.WriteResult;
import localstore.LocalDocuments;
import model.DocumentKey;
import mutation.Change;
import platform.WriteTime;

import writes.MutationBatch;

/** Queues changes as one batch for the back end, shown on top of the cached documents until acknowledged. */
public class WriteBatchTask implements Supplier {
    private final LocalCache cache;
    private final Set<DocumentKey> keys;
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
        cache.mutationQueue.batches.add(new MutationBatch(batchId, writeTime, mutations));
        long sequenceNumber = cache.persistence.referenceTracker().currentSequence();
        for (DocumentKey key : keys) {
            cache.documentSequenceNumbers.put(key, sequenceNumber);
        }
        cache.localDocuments.recalculateAndSaveOverlays(cache.remoteDocuments.getAll(keys));
        return new WriteResult(batchId, LocalDocuments.toChanges(cache.localDocuments.getDocuments(keys)));
    }
}
