package localstore;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import model.DocumentKey;

import writes.MutationBatch;

/** The documents as this device sees them: the cached ones with the pending writes on top. */
public class LocalDocuments {
    public final DocumentCache remoteDocuments;
    private final MutationQueue mutationQueue;
    private final DocumentOverlays documentOverlays;

    public LocalDocuments(DocumentCache remoteDocuments, MutationQueue mutationQueue, DocumentOverlays documentOverlays) {
        this.remoteDocuments = remoteDocuments;
        this.mutationQueue = mutationQueue;
        this.documentOverlays = documentOverlays;
    }

    /** Points each document's overlay at the newest queued batch that still writes it. */
    public void recalculateAndSaveOverlays(Map<DocumentKey, ?> docs) {
        for (DocumentKey key : docs.keySet()) {
            documentOverlays.overlays.remove(key);
            for (MutationBatch batch : mutationQueue.batches) {
                if (batch.getKeys().contains(key)) {
                    documentOverlays.overlays.put(key, batch);
                }
            }
        }
    }

    /** The documents of the keys, sorted by key. */
    public Object getDocuments(Set<DocumentKey> keys) {
        return new TreeMap<>(remoteDocuments.getAll(keys));
    }
}
