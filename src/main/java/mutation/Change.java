package mutation;

import model.DocumentKey;
import org.json.JSONObject;

import writes.Mutation;

/** One write to a document: its new fields, or null to delete it. */
public class Change extends Mutation {
    public final JSONObject fields;

    public Change(DocumentKey key, JSONObject fields) {
        super(key, null);
        this.fields = fields;
    }

    /** The acknowledged write leaves the written fields, or the deletion, at the result's version. */
    @Override
    public void applyToRemoteDocument(model.MutableDoc doc, writes.MutationResult result) {
        applyToLocalView(doc);
        doc.version = result.version;
    }

    @Override
    public void applyToLocalView(model.MutableDoc doc) {
        doc.setFields(fields);
    }
}
