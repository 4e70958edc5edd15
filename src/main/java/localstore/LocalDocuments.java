package localstore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import model.DocumentKey;
import model.MutableDoc;

import org.json.JSONObject;

import writes.Mutation;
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

    /** The documents of the keys, sorted by key; a document with an overlay is a copy with its batch applied. */
    public Map<DocumentKey, MutableDoc> getDocuments(Set<DocumentKey> keys) {
        Map<DocumentKey, MutableDoc> documents = new TreeMap<>(remoteDocuments.getAll(keys));
        for (Map.Entry<DocumentKey, MutableDoc> entry : documents.entrySet()) {
            MutationBatch overlay = documentOverlays.overlays.get(entry.getKey());
            if (overlay != null) {
                MutableDoc cached = entry.getValue();
                MutableDoc local = new MutableDoc(cached.key, cached.version, cached.state);
                local.data.putAll(cached.data);
                for (Mutation mutation : overlay.mutations) {
                    if (mutation.key.equals(local.key)) {
                        mutation.applyToLocalView(local);
                    }
                }
                entry.setValue(local);
            }
        }
        return documents;
    }

    /** The documents as the listener is told of them: each key with its fields, or null when it doesn't exist. */
    public static HashMap toChanges(Map<DocumentKey, MutableDoc> documents) {
        HashMap changes = new HashMap();
        for (MutableDoc doc : documents.values()) {
            changes.put(doc.key, doc.state == MutableDoc.FOUND ? new JSONObject(doc.data) : null);
        }
        return changes;
    }
}
