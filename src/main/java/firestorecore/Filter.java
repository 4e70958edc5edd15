package firestorecore;

import java.util.Objects;

import model.MutableDoc;

/** Matches the found documents whose field equals the value. */
public class Filter {
    private final String field;
    private final Object value;

    public Filter(String field, Object value) {
        this.field = field;
        this.value = value;
    }

    public boolean matches(MutableDoc doc) {
        return doc.state == MutableDoc.FOUND && Objects.equals(doc.data.get(field), value);
    }
}
