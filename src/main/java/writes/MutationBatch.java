package writes;

import java.util.HashSet;
import java.util.List;

import model.DocumentKey;

/** Writes made together, acknowledged together. */
public class MutationBatch {
    public final int batchId;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, List<Mutation> mutations) {
        this.batchId = batchId;
        this.mutations = mutations;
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
