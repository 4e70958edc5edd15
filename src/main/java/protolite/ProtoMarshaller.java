package protolite;

/** Marshals the messages of one type for an RPC method, given that type's default instance. */
public class ProtoMarshaller {
    public final Object defaultInstance;

    public ProtoMarshaller(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
