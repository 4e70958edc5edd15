package mutation;

import model.DocumentKey;
import org.json.JSONObject;

/** One write to a document: its new fields, or null to delete it. */
public class Change {
    public final DocumentKey key;
    public final JSONObject fields;

    public Change(DocumentKey key, JSONObject fields) {
        this.key = key;
        this.fields = fields;
    }
}
