package writes;

import model.DocumentKey;
import model.MutableDoc;

/** One buffered change to a document, sent with the precondition it must meet. */
public abstract class Mutation {
    public final DocumentKey key;
    /** The update time the document must have, false when it must not exist; null for no condition. */
    public final Object precondition;

    protected Mutation(DocumentKey key, Object precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    /** An acknowledged write brings a found document to the version the back end wrote. */
    public void applyToRemoteDocument(MutableDoc doc, MutationResult result) {
        if (doc.state == MutableDoc.FOUND) {
            doc.version = result.version;
        }
    }

    /** A pending write shown on top of the cached document; this one changes nothing. */
    public void applyToLocalView(MutableDoc doc) {
    }
}
