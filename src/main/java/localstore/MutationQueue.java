package localstore;

import java.util.ArrayList;
import java.util.List;

import checks.Utils;

import com.google.protobuf.ByteString;

import writes.MutationBatch;

/** The local writes not yet acknowledged, oldest first. */
public class MutationQueue {
    public final List<MutationBatch> batches = new ArrayList<>();
    /** The write stream's token from the last acknowledgement. */
    public ByteString lastStreamToken;

    /** Only the oldest batch can be acknowledged. */
    public void acknowledgeBatch(MutationBatch batch, ByteString streamToken) {
        Utils.hardAssert("Can only acknowledge the first batch in the queue", !batches.isEmpty() && batches.get(0) == batch);
        lastStreamToken = streamToken;
    }

    public void removeMutationBatch(MutationBatch batch) {
        batches.remove(batch);
    }

    /** The batches must stay in increasing id order. */
    public void performConsistencyCheck() {
        for (int i = 1; i < batches.size(); i++) {
            Utils.hardAssert("Batch %d queued after batch %d", batches.get(i - 1).batchId < batches.get(i).batchId,
                    batches.get(i).batchId, batches.get(i - 1).batchId);
        }
    }
}
