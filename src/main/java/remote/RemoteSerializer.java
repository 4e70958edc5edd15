package remote;

import firestorecore.Query;
import firestoreproto.ByteString;
import firestoreproto.ProtoWrite;
import writes.Mutation;
import writes.VerifyMutation;

/** Converts between local values and the messages of the remote database. */
public class RemoteSerializer {
    /** The database's resource name, for example "projects/demo/databases/(default)". */
    public final String databaseName;

    public RemoteSerializer(String databaseName) {
        this.databaseName = databaseName;
    }

    public ProtoWrite encodeMutation(Mutation mutation) {
        String document = databaseName + "/documents/" + mutation.key.path;
        return new ProtoWrite(document, mutation instanceof VerifyMutation, mutation.precondition);
    }

    /** The query that a stored named query describes: its parent path and structured query. */
    public static Query decodeQuery(String parent, ByteString structuredQuery) {
        return new Query(parent, structuredQuery);
    }
}
