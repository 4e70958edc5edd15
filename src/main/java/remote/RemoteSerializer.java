package remote;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.google.protobuf.ByteString;

import firestorecore.Query;
import firestoreproto.ProtoValue;
import firestoreproto.ProtoWrite;
import mutation.Change;
import writes.Mutation;
import writes.VerifyMutation;

/** Converts between local values and the messages of the remote database. */
public class RemoteSerializer {
    /** The database's resource name, for example "projects/demo/databases/(default)". */
    public final String databaseName;

    public RemoteSerializer(String databaseName) {
        this.databaseName = databaseName;
    }

    /** A Change with fields is a set, one without is a delete. */
    public ProtoWrite encodeMutation(Mutation mutation) {
        String document = databaseName + "/documents/" + mutation.key.path;
        JSONObject fields = mutation instanceof Change ? ((Change) mutation).fields : null;
        Map<String, ProtoValue> update = null;
        if (fields != null) {
            update = new HashMap<>();
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                update.put(name, encodeValue(fields.opt(name)));
            }
        }
        boolean delete = mutation instanceof Change && fields == null;
        return new ProtoWrite(document, update, delete, mutation instanceof VerifyMutation, mutation.precondition);
    }

    /** Whole numbers go as integers, other numbers as decimals, text and true/false as they are. */
    private static ProtoValue encodeValue(Object value) {
        if (value instanceof Integer || value instanceof Long) {
            return new ProtoValue(((Number) value).longValue());
        }
        return new ProtoValue(value instanceof Number ? (Object) ((Number) value).doubleValue() : value);
    }

    /** The query that a stored named query describes: its parent path and structured query. */
    public static Query decodeQuery(String parent, ByteString structuredQuery) {
        return new Query(parent, structuredQuery);
    }
}
