package writes;

import java.util.HashSet;
import java.util.List;

import model.DocumentKey;

import platform.WriteTime;

/** Writes made together, queued for the back end and acknowledged together. */
@SuppressWarnings("unchecked")
public class MutationBatch {
    public final int batchId;
    public final WriteTime writeTime;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, WriteTime writeTime, List<? extends Mutation> mutations) {
        this.batchId = batchId;
        this.writeTime = writeTime;
        this.mutations = (List<Mutation>) mutations;
    }

    /** The keys of the documents that the batch writes. */
    public HashSet<DocumentKey> getKeys() {
        HashSet<DocumentKey> keys = new HashSet<>();
        for (Mutation mutation : mutations) {
            keys.add(mutation.key);
        }
        return keys;
    }
}
