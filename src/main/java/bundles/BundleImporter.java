package bundles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import local.LocalCache;
import localstore.LocalDocuments;
import model.DocVersion;
import model.DocumentKey;
import model.MutableDoc;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import store.LoadProgress;
import sync.QueryTarget;
import timekeeping.Timestamp;

/** Collects a bundle's documents and named queries, then stores them in the local cache. */
public class BundleImporter {
    private final LocalCache cache;
    private final BundleInfo info;
    private final Map<DocumentKey, JSONObject> documents = new LinkedHashMap<>();
    /** Each named query's bundledQuery by name. */
    private final Map<String, JSONObject> queries = new LinkedHashMap<>();
    /** Each named query's read time by name. */
    private final Map<String, DocVersion> queryReadTimes = new LinkedHashMap<>();
    private long bytesLoaded;
    private int documentsReported;

    public BundleImporter(LocalCache cache, BundleInfo info) {
        this.cache = cache;
        this.info = info;
    }

    /** Progress once another document is complete, otherwise null. A missing document counts from its metadata. */
    public LoadProgress addElement(BundleElement element, long bytes) throws JSONException {
        bytesLoaded += bytes;
        JSONObject body = element.body;
        if (element.type.equals("namedQuery")) {
            queries.put(body.getString("name"), body.getJSONObject("bundledQuery"));
            // readTime is in seconds, as the metadata's createTime.
            queryReadTimes.put(body.getString("name"), new DocVersion(new Timestamp(0, body.getLong("readTime"))));
        } else if (element.type.equals("documentMetadata") && !body.getBoolean("exists")) {
            documents.put(new DocumentKey(body.getString("name")), null);
        } else if (element.type.equals("document")) {
            documents.put(new DocumentKey(body.getString("name")), body.getJSONObject("fields"));
        }
        if (documents.size() == documentsReported) {
            return null;
        }
        documentsReported = documents.size();
        return new LoadProgress(documentsReported, info.documentCount, bytesLoaded, info.byteCount, null, 2);
    }

    /**
     * Stores the documents, read at the bundle's create time (a missing one as deleted), and the
     * queries at their read times in one transaction. A document cached at that version or later
     * stays. Returns the documents by key as this device sees them, pending writes on top.
     */
    public Map<DocumentKey, JSONObject> finish() {
        cache.persistence.runInTransaction("Apply bundle documents", () -> {
            long sequenceNumber = cache.persistence.referenceTracker().currentSequence();
            for (Map.Entry<DocumentKey, JSONObject> document : documents.entrySet()) {
                if (cache.remoteDocuments.get(document.getKey()).version.compareTo(info.createTime) >= 0) {
                    continue;
                }
                MutableDoc doc = new MutableDoc(document.getKey(), info.createTime, MutableDoc.INVALID);
                doc.setFields(document.getValue());
                cache.remoteDocuments.add(doc, info.createTime);
                cache.documentSequenceNumbers.put(doc.key, sequenceNumber);
            }
            for (Map.Entry<String, JSONObject> query : queries.entrySet()) {
                cache.bundleCache.saveNamedQuery(query.getKey(), query.getValue(), queryReadTimes.get(query.getKey()));
            }
        });
        return LocalDocuments.toChanges(cache.localDocuments.getDocuments(documents.keySet()));
    }

    /** The named query of a bundledQuery JSON. */
    public static SavedQuery toSavedQuery(String name, JSONObject query) throws JSONException {
        QueryTarget target = new QueryTarget(query.getString("parent"), query.optString("collectionGroup", null),
                toList(query.optJSONArray("filters")), toList(query.optJSONArray("orderBy")), query.optLong("limit", -1),
                toListOrNull(query.optJSONArray("startAt")), toListOrNull(query.optJSONArray("endAt")));
        return new SavedQuery(name, new StoredQuery(target, query.optString("limitType", "FIRST")));
    }

    private static List toList(JSONArray array) throws JSONException {
        return array == null ? Collections.emptyList() : toListOrNull(array);
    }

    private static List toListOrNull(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List values = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.get(i));
        }
        return values;
    }
}
