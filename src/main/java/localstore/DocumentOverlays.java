package localstore;

import java.util.HashMap;
import java.util.Map;

import model.DocumentKey;

import writes.MutationBatch;

/** For each document with pending writes, the newest batch that writes it. */
public class DocumentOverlays {
    public final Map<DocumentKey, MutationBatch> overlays = new HashMap<>();

    public void removeOverlaysForBatchId(int batchId) {
        overlays.values().removeIf(batch -> batch.batchId == batchId);
    }
}
