package localstore;

import java.util.HashMap;
import java.util.Map;

import model.DocVersion;
import model.DocumentKey;
import model.MutableDoc;

/** The documents as the back end last sent them, with the time each was read. */
public class DocumentCache {
    public final Map<DocumentKey, MutableDoc> documents = new HashMap<>();
    public final Map<DocumentKey, DocVersion> readTimes = new HashMap<>();

    /** The cached document, or an invalid one when the key is not cached. */
    public MutableDoc get(DocumentKey key) {
        MutableDoc doc = documents.get(key);
        return doc != null ? doc : new MutableDoc(key, DocVersion.NONE, MutableDoc.INVALID);
    }

    public void add(MutableDoc doc, DocVersion readTime) {
        documents.put(doc.key, doc);
        readTimes.put(doc.key, readTime);
    }

    public Map<DocumentKey, MutableDoc> getAll(Iterable<DocumentKey> keys) {
        Map<DocumentKey, MutableDoc> all = new HashMap<>();
        for (DocumentKey key : keys) {
            all.put(key, get(key));
        }
        return all;
    }
}
