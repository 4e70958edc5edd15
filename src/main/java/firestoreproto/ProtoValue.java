package firestoreproto;

/** A value message of the remote database. */
public class ProtoValue {
    public final long integerValue;

    public ProtoValue(long integerValue) {
        this.integerValue = integerValue;
    }
}
