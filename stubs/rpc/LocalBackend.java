// Stand-in for the remote database server behind the RPC channel: applies Commit writes and answers RunAggregationQuery locally.
package rpc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Tasks;

import firestoreproto.AggregationResponse;
import firestoreproto.CommitRequestProto;
import firestoreproto.CommitResponseProto;
import firestoreproto.ProtoValue;
import firestoreproto.ProtoWrite;

public class LocalBackend implements Channel {
    /** The documents the server holds: document name to its fields. */
    public final Map<String, Map<String, ProtoValue>> documents = new HashMap<>();
    /** The Commit requests received, in order. */
    public final List<CommitRequestProto> commits = new ArrayList<>();

    @Override
    public Call newCall(MethodSpec method, Object callOptions) {
        return request -> {
            if (method.fullMethodName.endsWith("/Commit")) {
                CommitRequestProto commit = (CommitRequestProto) request;
                commits.add(commit);
                // Writes apply in order: a set replaces the document's fields, a delete removes it.
                for (ProtoWrite write : (List<ProtoWrite>) commit.writes) {
                    if (write.delete) {
                        documents.remove(write.document);
                    } else if (write.update != null) {
                        documents.put(write.document, write.update);
                    }
                }
                Date commitTime = new Date();
                return Tasks.forResult(new CommitResponseProto(commitTime,
                        Collections.nCopies(commit.writes.size(), commitTime)));
            }
            // RunAggregationQuery: the request maps each alias to a field; the answer is the
            // field's sum over the documents that hold a number there, a decimal once one is added.
            Map<String, ProtoValue> fields = new HashMap<>();
            for (Map.Entry<String, String> alias : ((Map<String, String>) request).entrySet()) {
                Number sum = 0L;
                for (Map<String, ProtoValue> document : documents.values()) {
                    ProtoValue field = document.get(alias.getValue());
                    Object value = field == null ? null : field.value;
                    if (value instanceof Double || sum instanceof Double && value instanceof Long) {
                        sum = sum.doubleValue() + ((Number) value).doubleValue();
                    } else if (value instanceof Long) {
                        sum = sum.longValue() + (Long) value;
                    }
                }
                fields.put(alias.getKey(), new ProtoValue(sum));
            }
            return Tasks.forResult(new AggregationResponse(fields));
        };
    }
}
