package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import async.AsyncQueue;

import batchresult.BatchResult;

import bundle.BundleMeta;
import bundle.Result;

import bundlecache.Repository;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.m_2;

import firestore.ActivityListener;

import firestorecore.Client;
import firestorecore.Filter;
import firestorecore.Transaction;

import gcparams.LruParams;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import local.TargetData;

import localserial.DelegateHolder;

import localstore.GcScheduler;
import localstore.LocalStore;
import localstore.LruDelegate;

import model.DocVersion;
import model.DocumentKey;
import model.MutableDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import remote.RemoteSerializer;

import sortedmap.SortedTree;

import timekeeping.Timestamp;

import writes.MutationBatch;
import writes.MutationResult;
import writes.VerifyMutation;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherLocalStoreTest {
    private static DocVersion version(long seconds) {
        return new DocVersion(new Timestamp(0, seconds));
    }

    private static void drain(AsyncQueue queue) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        queue.enqueue(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void listenerIsQueuedAndRemovedWhenTheActivityStops() throws Exception {
        Transaction core = new Transaction(new AsyncQueue(), null);
        Client client = new Client();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(new CallbackDispatcher(0, client, activity.get()).apply(core) instanceof ActivityListener);
        drain(core.queue);
        assertTrue(core.listeners.contains(client));
        activity.pause().stop();
        drain(core.queue);
        assertFalse(core.listeners.contains(client));
        core.terminated = true;
        assertThrows(IllegalStateException.class, () -> new CallbackDispatcher(0, client, activity.get()).apply(core));
    }

    @Test
    public void namedQueriesAndBundlesComeFromTheCache() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        LocalStore store = new LocalStore(new Repository(db, new DelegateHolder(new RemoteSerializer("projects/p/databases/d"))));
        ByteArrayOutputStream row = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(row);
        out.writeString(1, "projects/p/databases/d/documents");
        out.writeByteArray(2, new byte[] {7});
        out.writeEnum(3, 1);
        out.flush();
        db.execSQL("INSERT INTO named_queries VALUES (?, ?, ?, ?)", new Object[] {"latest", 100, 5, row.toByteArray()});
        db.execSQL("INSERT INTO named_queries VALUES (?, ?, ?, ?)", new Object[] {"broken", 1, 0, new byte[] {10, 5}});
        db.execSQL("INSERT INTO bundles VALUES (?, ?, ?)", new Object[] {"b1", 100, 0});

        Result result = (Result) new CallbackDispatcher(23, store, "latest").get();
        assertEquals("latest", result.name);
        assertEquals(2, result.entry.limitType);
        assertEquals("projects/p/databases/d/documents", result.entry.query.parent);
        assertEquals(new DocVersion(new Timestamp(5, 100)), result.readTime);
        assertNull(new CallbackDispatcher(23, store, "unknown").get());
        assertThrows(AssertionError.class, () -> new CallbackDispatcher(23, store, "broken").get());

        assertEquals(true, new CallbackDispatcher(22, store, new BundleMeta("b1", version(100))).get());
        assertEquals(false, new CallbackDispatcher(22, store, new BundleMeta("b1", version(101))).get());
        assertEquals(false, new CallbackDispatcher(22, store, new BundleMeta("b2", version(1))).get());
    }

    @Test
    public void filterPassesMatchesAndChangedKeys() {
        Filter open = new Filter("open", true);
        MutableDoc closed = new MutableDoc(new DocumentKey("rooms/b"), version(1), MutableDoc.FOUND);
        closed.data.put("open", false);
        MutableDoc opened = new MutableDoc(new DocumentKey("rooms/a"), version(1), MutableDoc.FOUND);
        opened.data.put("open", true);
        assertEquals(true, new CallbackDispatcher(3, open, Set.of()).apply(opened));
        assertEquals(false, new CallbackDispatcher(3, open, Set.of()).apply(closed));
        assertEquals(true, new CallbackDispatcher(3, open, Set.of(closed.key)).apply(closed));
    }

    @Test
    public void garbageCollectionSkipsCapsAndRemoves() {
        LocalStore store = new LocalStore(null);
        store.activeTargets.put(2, "listening");
        LruDelegate cache = new LruDelegate();
        for (int id = 1; id <= 4; id++) {
            cache.targets.put(id, new TargetData("query " + id, id, id, null));
        }
        cache.orphanedDocuments.put(new DocumentKey("rooms/old"), 2L);
        cache.orphanedDocuments.put(new DocumentKey("rooms/new"), 5L);
        cache.documentSizes.put(new DocumentKey("rooms/old"), 60L);
        cache.documentSizes.put(new DocumentKey("rooms/new"), 60L);

        new CallbackDispatcher(21, store, new GcScheduler(new LruParams(-1, 100, 100), cache)).get();
        new CallbackDispatcher(21, store, new GcScheduler(new LruParams(121, 100, 100), cache)).get();
        assertEquals(4, cache.targets.size());
        // 50 percent of six sequence numbers is 3, capped at 1: only sequence number 1 goes.
        new CallbackDispatcher(21, store, new GcScheduler(new LruParams(120, 50, 1), cache)).get();
        assertEquals(Set.of(2, 3, 4), cache.targets.keySet());
        assertEquals(2, cache.orphanedDocuments.size());
        // Uncapped, half of five is 2: the lowest are 2 and 2; the old document goes, active target 2 stays.
        new CallbackDispatcher(21, store, new GcScheduler(new LruParams(0, 50, 100), cache)).get();
        assertEquals(Set.of(2, 3, 4), cache.targets.keySet());
        assertEquals(Set.of(new DocumentKey("rooms/new")), cache.orphanedDocuments.keySet());
        assertEquals(60L, cache.getByteSize());
    }

    @Test
    public void acknowledgedBatchUpdatesCachedDocuments() {
        LocalStore store = new LocalStore(null);
        DocumentKey room = new DocumentKey("rooms/a");
        store.remoteDocuments.add(new MutableDoc(room, version(1), MutableDoc.FOUND), version(1));
        MutationBatch batch = new MutationBatch(7, null, List.of(new VerifyMutation(room, null)));
        MutationBatch next = new MutationBatch(8, null, List.of(new VerifyMutation(room, null)));
        store.mutationQueue.batches.addAll(List.of(batch, next));
        store.documentOverlays.overlays.put(room, batch);
        BatchResult result = new BatchResult(batch, new m_2(new byte[] {1}), new SortedTree(Map.of(room, version(5))),
                List.of(new MutationResult(version(5), List.of("server time"))), version(5));

        Map documents = (Map) new CallbackDispatcher(24, store, result).get();
        assertEquals(version(5), ((MutableDoc) documents.get(room)).version);
        assertEquals(version(5), store.remoteDocuments.readTimes.get(room));
        assertEquals(List.of(next), store.mutationQueue.batches);
        assertEquals(next, store.documentOverlays.overlays.get(room));

        BatchResult mismatched = new BatchResult(next, null, new SortedTree(Map.of(room, version(9))), List.of(), version(9));
        assertThrows(AssertionError.class, () -> new CallbackDispatcher(24, store, mismatched).get());
    }
}
