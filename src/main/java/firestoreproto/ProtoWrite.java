package firestoreproto;

import java.util.Map;

/** A write message: the document it targets, what it does to it and the precondition on its current state. */
public class ProtoWrite {
    public final String document;
    /** The fields a set writes, replacing the document's; null when the write is not a set. */
    public final Map<String, ProtoValue> update;
    /** True for a write that deletes the document. */
    public final boolean delete;
    /** True for a write that changes nothing and only checks the precondition. */
    public final boolean verify;
    /** The update time the document must have, false when it must not exist; null for no condition. */
    public final Object currentDocument;

    public ProtoWrite(String document, Map<String, ProtoValue> update, boolean delete, boolean verify, Object currentDocument) {
        this.document = document;
        this.update = update;
        this.delete = delete;
        this.verify = verify;
        this.currentDocument = currentDocument;
    }
}
