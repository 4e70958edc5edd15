package firestorecore;

import com.google.protobuf.ByteString;

/** A query on the documents under parent, as its serialized structured query describes it. */
public class Query {
    public final String parent;
    public final ByteString structuredQuery;

    public Query(String parent, ByteString structuredQuery) {
        this.parent = parent;
        this.structuredQuery = structuredQuery;
    }
}
