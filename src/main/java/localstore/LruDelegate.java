package localstore;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import local.TargetData;

import model.DocumentKey;

/** What least-recently-used collection sees of the cache: targets, orphaned documents and sizes. */
public class LruDelegate {
    public final Map<Integer, TargetData> targets = new HashMap<>();
    /** Documents that no target holds, with the sequence number of their last use. */
    public final Map<DocumentKey, Long> orphanedDocuments = new HashMap<>();
    public final Map<DocumentKey, Long> documentSizes = new HashMap<>();

    public long getByteSize() {
        long size = 0;
        for (long documentSize : documentSizes.values()) {
            size += documentSize;
        }
        return size;
    }

    public long getSequenceNumberCount() {
        return targets.size() + orphanedDocuments.size();
    }

    public void forEachTarget(Consumer consumer) {
        targets.values().forEach(consumer);
    }

    public void forEachOrphanedDocument(Consumer consumer) {
        orphanedDocuments.values().forEach(consumer);
    }

    /** Removes the inactive targets used at or before upperBound and returns how many went. */
    public int removeTargets(long upperBound, SparseArray activeTargets) {
        int before = targets.size();
        targets.values().removeIf(target -> target.sequenceNumber <= upperBound && activeTargets.get(target.targetId) == null);
        return before - targets.size();
    }

    public int removeOrphanedDocuments(long upperBound) {
        int before = orphanedDocuments.size();
        orphanedDocuments.entrySet().removeIf(entry -> {
            boolean remove = entry.getValue() <= upperBound;
            if (remove) {
                documentSizes.remove(entry.getKey());
            }
            return remove;
        });
        return before - orphanedDocuments.size();
    }
}
