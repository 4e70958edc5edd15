// Stand-in for the remote database server behind the RPC channel: answers Commit and RunAggregationQuery locally.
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

public class LocalBackend implements Channel {
    /** The documents the server holds: field name to number. */
    public final List<Map<String, Long>> documents = new ArrayList<>();
    /** The Commit requests received, in order. */
    public final List<CommitRequestProto> commits = new ArrayList<>();

    @Override
    public Call newCall(MethodSpec method, Object callOptions) {
        return request -> {
            if (method.fullMethodName.endsWith("/Commit")) {
                CommitRequestProto commit = (CommitRequestProto) request;
                commits.add(commit);
                Date commitTime = new Date();
                return Tasks.forResult(new CommitResponseProto(commitTime,
                        Collections.nCopies(commit.writes.size(), commitTime)));
            }
            // RunAggregationQuery: the request maps each alias to a field; the answer is the
            // field's sum over the documents.
            Map<String, ProtoValue> fields = new HashMap<>();
            for (Map.Entry<String, String> alias : ((Map<String, String>) request).entrySet()) {
                long sum = 0;
                for (Map<String, Long> document : documents) {
                    sum += document.getOrDefault(alias.getValue(), 0L);
                }
                fields.put(alias.getKey(), new ProtoValue(sum));
            }
            return Tasks.forResult(new AggregationResponse(fields));
        };
    }
}
