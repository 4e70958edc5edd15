package app.dispatch;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.*;

import async.AsyncQueue;
import firestore.*;
import firestoreproto.*;
import firestorecore.*;
import model.DocumentKey;
import remote.*;
import rpc.*;
import store.*;
import txn.TransactionRunner;
import writes.VerifyMutation;

import java.util.*;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTransactionTest {
    private final LocalBackend backend = new LocalBackend();
    private final AsyncQueue queue = new AsyncQueue();
    private final LocalTokenProvider auth = new LocalTokenProvider("user"), appCheck = new LocalTokenProvider("app");
    private final CallFactory calls = new CallFactory(Tasks.forResult(backend), null, queue);
    private final Datastore datastore = new Datastore(queue, new RemoteSerializer("projects/p/databases/d"),
            new GrpcCallProvider(auth, appCheck, calls));
    private final DocumentKey read = new DocumentKey("rooms/a"), written = new DocumentKey("rooms/b");

    private TransactionContext context(Object readVersion) {
        TransactionContext context = new TransactionContext(datastore);
        context.readVersions.put(read, readVersion);
        context.readVersions.put(written, 2L);
        context.mutations.add(new VerifyMutation(written, 2L));
        return context;
    }

    @Test
    public void transactionRunsThroughBackgroundTask() throws Exception {
        async.Handler update = transaction -> Tasks.forResult("done");
        Task run = (Task) new CallbackDispatcher(1, new Job(1), update).apply(new Transaction(queue, datastore));
        assertEquals("done", Tasks.await(run));
        assertEquals("projects/p/databases/d", backend.commits.get(0).database);

        Transaction closed = new Transaction(queue, datastore);
        closed.terminated = true;
        assertThrows(IllegalStateException.class, () -> new CallbackDispatcher(1, new Job(1), update).apply(closed));
    }

    @Test
    public void commitVerifiesReadsThatWereNotWritten() throws Exception {
        TransactionRunner runner = new TransactionRunner(queue, datastore, new Job(1), null);
        TransactionContext context = context(null);
        new CallbackDispatcher(20, runner, context).onComplete(Tasks.forResult(7));
        assertEquals(7, Tasks.await(runner.completion.getTask()));
        List<ProtoWrite> writes = backend.commits.get(0).writes;
        assertEquals("projects/p/databases/d/documents/rooms/b", writes.get(0).document);
        assertEquals("projects/p/databases/d/documents/rooms/a", writes.get(1).document);
        assertTrue(writes.get(1).verify);
        assertNull(writes.get(1).currentDocument);
        assertTrue(context.committed);
        assertThrows(AssertionError.class, () -> new CallbackDispatcher(20, runner, context).onComplete(Tasks.forResult(7)));
    }

    @Test
    public void lastWriteErrorFailsTheCommit() {
        TransactionRunner runner = new TransactionRunner(queue, datastore, new Job(1), null);
        TransactionContext context = context(1L);
        context.lastWriteError = new StoreException("bad", ErrorCode.INVALID_ARGUMENT, null);
        new CallbackDispatcher(20, runner, context).onComplete(Tasks.forResult(7));
        ExecutionException error = assertThrows(ExecutionException.class, () -> Tasks.await(runner.completion.getTask()));
        assertSame(context.lastWriteError, error.getCause());
        assertTrue(backend.commits.isEmpty());
    }

    @Test
    public void finishedTransactionGetsUpdateResultAndAbortedCommitRetries() throws Exception {
        int[] attempts = {0};
        TransactionRunner runner = new TransactionRunner(queue, datastore, new Job(2), transaction -> {
            attempts[0]++;
            return Tasks.forResult("again");
        });
        new CallbackDispatcher(19, runner, Tasks.forResult("first"))
                .onComplete(Tasks.forException(new StoreException("busy", ErrorCode.ABORTED, null)));
        assertEquals("again", Tasks.await(runner.completion.getTask()));
        assertEquals(1, attempts[0]);

        TransactionRunner done = new TransactionRunner(queue, datastore, new Job(1), null);
        new CallbackDispatcher(19, done, Tasks.forResult("first")).onComplete(Tasks.forResult(List.of()));
        assertEquals("first", Tasks.await(done.completion.getTask()));
    }

    @Test
    public void aggregationIsMappedToAliasesAndSnapshot() throws Exception {
        backend.documents.add(Map.of("pages", 3L));
        backend.documents.add(Map.of("pages", 4L));
        MethodSpec method = new MethodSpec(MethodType.UNARY, "google.firestore.v1.Firestore/RunAggregationQuery", false, null, null);
        Task response = datastore.callProvider.runRpc(method, Map.of("aggregate_0", "pages"));
        Tasks.await(response);
        Map aliases = (Map) new CallbackDispatcher(25, datastore, new HashMap<>(Map.of("aggregate_0", "total"))).then(response);
        assertEquals(7, ((ProtoValue) aliases.get("total")).integerValue);

        AggregateQuery query = new AggregateQuery();
        TaskCompletionSource source = new TaskCompletionSource();
        assertNull(new CallbackDispatcher(18, query, source).then(Tasks.forResult(aliases)));
        AggregateSnapshot snapshot = (AggregateSnapshot) source.getTask().getResult();
        assertSame(query, snapshot.query);
        assertSame(aliases, snapshot.data);
    }

    @Test
    public void unauthenticatedAggregationInvalidatesTokens() {
        Exception denied = new StoreException("denied", ErrorCode.UNAUTHENTICATED, null);
        Exception thrown = assertThrows(Exception.class,
                () -> new CallbackDispatcher(25, datastore, new HashMap<>()).then(Tasks.forException(denied)));
        assertSame(denied, thrown);
        assertNull(auth.token);
        assertNull(appCheck.token);
    }

    @Test
    public void callIsOpenedOnTheChannel() throws Exception {
        MethodSpec commit = new MethodSpec(MethodType.UNARY, MethodSpec.fullName("google.firestore.v1.Firestore", "Commit"), true, null, null);
        Task call = (Task) new CallbackDispatcher(26, calls, commit).then(Tasks.forResult(backend));
        CommitRequestProto request = (CommitRequestProto) CommitRequestProto.newBuilder().b();
        Task response = ((Channel.Call) call.getResult()).send(request);
        assertNotNull(((CommitResponseProto) response.getResult()).commitTime);
    }
}
