package firestoreproto;

/** A value message of the remote database: an integer, a decimal, a text or true/false. */
public class ProtoValue {
    /** A Long, Double, String or Boolean. */
    public final Object value;

    public ProtoValue(Object value) {
        this.value = value;
    }
}
