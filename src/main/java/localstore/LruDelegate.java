package localstore;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import local.LocalCache;
import local.TargetData;

import model.DocumentKey;
import model.MutableDoc;

import org.json.JSONObject;

/**
 * What least-recently-used collection sees of the local cache: the targets of its target cache
 * and the cached documents that no target there references, each with its sequence number.
 */
public class LruDelegate {
    public final LocalCache cache;

    public LruDelegate(LocalCache cache) {
        this.cache = cache;
    }

    /** The cached documents' size: each key's path and fields as JSON, in characters. */
    public long getByteSize() {
        long size = 0;
        for (MutableDoc doc : cache.remoteDocuments.documents.values()) {
            size += doc.key.path.length() + new JSONObject(doc.data).toString().length();
        }
        return size;
    }

    public long getSequenceNumberCount() {
        return cache.targetCache.targetDataById.size() + orphanedDocuments().size();
    }

    public void forEachTarget(Consumer consumer) {
        SparseArray targets = cache.targetCache.targetDataById;
        for (int i = 0; i < targets.size(); i++) {
            consumer.accept(targets.valueAt(i));
        }
    }

    public void forEachOrphanedDocument(Consumer consumer) {
        for (DocumentKey key : orphanedDocuments()) {
            consumer.accept(sequenceNumber(key));
        }
    }

    /**
     * Removes the inactive targets used at or before upperBound, with the references they hold,
     * and returns how many went.
     */
    public int removeTargets(long upperBound, SparseArray activeTargets) {
        SparseArray targets = cache.targetCache.targetDataById;
        int before = targets.size();
        for (int i = targets.size() - 1; i >= 0; i--) {
            TargetData target = (TargetData) targets.valueAt(i);
            if (target.sequenceNumber <= upperBound && activeTargets.get(target.targetId) == null) {
                targets.removeAt(i);
                cache.targetCache.targetIdByTarget.remove(target.target);
                cache.targetCache.viewReferences.keysByTargetId.remove(target.targetId);
            }
        }
        return before - targets.size();
    }

    /** Removes the orphaned documents last written at or before upperBound from the cache. */
    public int removeOrphanedDocuments(long upperBound) {
        int removed = 0;
        for (DocumentKey key : orphanedDocuments()) {
            if (sequenceNumber(key) <= upperBound) {
                cache.remoteDocuments.documents.remove(key);
                cache.remoteDocuments.readTimes.remove(key);
                cache.documentSequenceNumbers.remove(key);
                removed++;
            }
        }
        return removed;
    }

    private List<DocumentKey> orphanedDocuments() {
        Set referenced = new HashSet();
        for (Set keys : cache.targetCache.viewReferences.keysByTargetId.values()) {
            referenced.addAll(keys);
        }
        List<DocumentKey> orphaned = new ArrayList<>();
        for (DocumentKey key : cache.remoteDocuments.documents.keySet()) {
            if (!referenced.contains(key)) {
                orphaned.add(key);
            }
        }
        return orphaned;
    }

    private long sequenceNumber(DocumentKey key) {
        return cache.documentSequenceNumbers.getOrDefault(key, 0L);
    }
}
