package model;

import java.util.HashMap;
import java.util.Map;

/** A cached document, changed in place as writes to it are acknowledged. */
public class MutableDoc {
    public static final int FOUND = 0;
    /** Not known to exist: such a document is not written back to the cache. */
    public static final int INVALID = 1;

    public final DocumentKey key;
    public DocVersion version;
    public int state;
    public final Map<String, Object> data = new HashMap<>();

    public MutableDoc(DocumentKey key, DocVersion version, int state) {
        this.key = key;
        this.version = version;
        this.state = state;
    }
}
