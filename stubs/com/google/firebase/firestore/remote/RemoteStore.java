// Stand-in for Firestore's remote store, the link that streams locally written batches to the back end.
package com.google.firebase.firestore.remote;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.protobuf.ByteString;

import batchresult.BatchResult;
import firestoreproto.CommitResponseProto;
import model.DocVersion;
import platform.WriteTime;
import remote.Datastore;
import sortedmap.SortedTree;
import timekeeping.Timestamp;
import writes.MutationBatch;
import writes.MutationResult;

public class RemoteStore {
    private final List queue;
    private final Datastore datastore;
    private final Consumer<BatchResult> onAcknowledged;
    public final List sent = new ArrayList();

    /**
     * queue is the local mutation queue; batches are appended to it in order and leave it once
     * acknowledged. Each batch goes to the back end through datastore, and its acknowledgement to
     * onAcknowledged on the datastore's worker queue.
     */
    public RemoteStore(List queue, Datastore datastore, Consumer<BatchResult> onAcknowledged) {
        this.queue = queue;
        this.datastore = datastore;
        this.onAcknowledged = onAcknowledged;
    }

    /** Sends every queued batch not sent yet as a Commit. */
    public void flush() {
        for (Object batch : new ArrayList(queue)) {
            if (!sent.contains(batch)) {
                sent.add(batch);
                // A failed commit leaves the batch queued and unacknowledged.
                datastore.commit(((MutationBatch) batch).mutations).addOnCompleteListener(datastore.workerQueue.executor, task -> {
                    if (task.isSuccessful()) {
                        onAcknowledged.accept(toBatchResult((MutationBatch) batch, (CommitResponseProto) task.getResult()));
                    }
                });
            }
        }
    }

    /** The commit's answer as the write stream gives it: versions, one result per write, and a token naming the commit time. */
    private static BatchResult toBatchResult(MutationBatch batch, CommitResponseProto response) {
        List<MutationResult> results = new ArrayList<>();
        Map docVersions = new HashMap();
        for (int i = 0; i < batch.mutations.size(); i++) {
            DocVersion version = toVersion((Date) response.writeResults.get(i));
            results.add(new MutationResult(version, new ArrayList()));
            docVersions.put(batch.mutations.get(i).key, version);
        }
        ByteString streamToken = ByteString.copyFromUtf8(Long.toString(response.commitTime.getTime()));
        return new BatchResult(batch, streamToken, new SortedTree(docVersions), results, toVersion(response.commitTime));
    }

    private static DocVersion toVersion(Date time) {
        WriteTime split = new WriteTime(time);
        return new DocVersion(new Timestamp(split.nanos, split.seconds));
    }
}
