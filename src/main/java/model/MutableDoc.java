package model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** A cached document, changed in place as writes to it are acknowledged. */
public class MutableDoc {
    public static final int FOUND = 0;
    /** Not known to exist: such a document is not written back to the cache. */
    public static final int INVALID = 1;
    public static final int DELETED = 2;

    public final DocumentKey key;
    public DocVersion version;
    public int state;
    public final Map<String, Object> data = new HashMap<>();

    public MutableDoc(DocumentKey key, DocVersion version, int state) {
        this.key = key;
        this.version = version;
        this.state = state;
    }

    /** Takes the fields and becomes FOUND, or with null fields becomes DELETED. */
    public void setFields(JSONObject fields) {
        data.clear();
        state = fields == null ? DELETED : FOUND;
        if (fields != null) {
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                data.put(name, fields.opt(name));
            }
        }
    }
}
