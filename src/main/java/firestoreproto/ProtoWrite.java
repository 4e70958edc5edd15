package firestoreproto;

/** A write message: the document it targets and the precondition on its current state. */
public class ProtoWrite {
    public final String document;
    /** True for a write that changes nothing and only checks the precondition. */
    public final boolean verify;
    /** The update time the document must have; null when it must not exist. */
    public final Object currentDocument;

    public ProtoWrite(String document, boolean verify, Object currentDocument) {
        this.document = document;
        this.verify = verify;
        this.currentDocument = currentDocument;
    }
}
