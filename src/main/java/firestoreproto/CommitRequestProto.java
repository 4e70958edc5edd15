/*
 * Models the Commit request as a mutable message with one shared empty default instance. The
 * static setters change the message they are given, and newBuilder wraps the default with a
 * function that copies a message.
 */
package firestoreproto;

import java.util.ArrayList;

import com.google.protobuf.d0_2;

/** The Commit request message: the database name and the writes, in order. */
public class CommitRequestProto {
    private static final CommitRequestProto DEFAULT_INSTANCE = new CommitRequestProto();

    public String database = "";
    public final ArrayList writes = new ArrayList();

    public static d0_2 newBuilder() {
        // Each copy gets its own writes list, but it shares the ProtoWrite elements with the
        // source message.
        return new d0_2(DEFAULT_INSTANCE, message -> {
            CommitRequestProto copy = new CommitRequestProto();
            copy.database = ((CommitRequestProto) message).database;
            copy.writes.addAll(((CommitRequestProto) message).writes);
            return copy;
        });
    }

    public static CommitRequestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDatabase(CommitRequestProto message, String database) {
        message.database = database;
    }

    public static void addWrites(CommitRequestProto message, ProtoWrite write) {
        message.writes.add(write);
    }
}
