package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import local.LocalCache;
import model.DocumentKey;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskSyncTest {
    private final LocalCache cache = new LocalCache();
    private final sync.SyncCoordinator coordinator = new sync.SyncCoordinator(cache, "alice");
    private final sync.StoreClient client = new sync.StoreClient(coordinator);
    private final List<Object> events = new ArrayList<>();
    private boolean closed;

    private bundles.BundleStream bundle(String... elements) {
        StringBuilder text = new StringBuilder();
        for (String element : elements) {
            text.append(element.getBytes(StandardCharsets.UTF_8).length).append(element);
        }
        return new bundles.BundleStream(new FilterInputStream(
                new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8))) {
            @Override
            public void close() {
                closed = true;
            }
        });
    }

    private store.BundleLoadTask load(bundles.BundleStream stream, List<store.LoadProgress> progress) {
        store.BundleLoadTask loadTask = new store.BundleLoadTask();
        loadTask.progressObservers.add(progress::add);
        new BackgroundTask(client, stream, loadTask, 16).run();
        return loadTask;
    }

    @Test
    public void listenerGetsEventsUntilMuted() {
        sync.MutableListener listener = new sync.MutableListener((value, error) -> events.add(value));
        new BackgroundTask(listener, "first", null, 15).run();
        listener.muted = true;
        new BackgroundTask(listener, "second", null, 15).run();
        assertEquals(Arrays.asList("first"), events);
    }

    @Test
    public void bundleImportStoresDocumentsAndSavesBundle() throws Exception {
        coordinator.callback = (value, error) -> events.add(value);
        String meta = "{\"metadata\":{\"id\":\"b1\",\"createTime\":5,\"totalDocuments\":2,\"totalBytes\":300}}";
        bundles.BundleStream stream = bundle(meta,
                "{\"namedQuery\":{\"name\":\"recent\",\"bundledQuery\":{\"parent\":\"rooms\",\"limit\":3}}}",
                "{\"documentMetadata\":{\"name\":\"rooms/a\",\"exists\":true}}",
                "{\"document\":{\"name\":\"rooms/a\",\"fields\":{\"title\":\"A\"}}}",
                "{\"documentMetadata\":{\"name\":\"rooms/b\",\"exists\":false}}");
        List<store.LoadProgress> progress = new ArrayList<>();
        store.BundleLoadTask loadTask = load(stream, progress);

        assertEquals(4, progress.size());
        assertEquals(0, progress.get(0).documentsLoaded);
        assertEquals(1, progress.get(1).documentsLoaded);
        assertEquals(2, progress.get(2).documentsLoaded);
        assertEquals(stream.bytesRead, progress.get(2).bytesLoaded);
        store.LoadProgress done = (store.LoadProgress) Tasks.await(loadTask.completion.getTask());
        assertEquals(3, done.state);
        assertEquals("A", cache.documents.get(new DocumentKey("rooms/a")).getString("title"));
        assertEquals(3L, cache.namedQueries.get("recent").query.target.limit);
        Map changes = (Map) events.get(0);
        assertTrue(changes.containsKey(new DocumentKey("rooms/b")));
        assertTrue(cache.hasBundle(new bundles.BundleInfo("b1", 5, 2, 300)));
        assertTrue(closed);
    }

    @Test
    public void heldBundleCompletesAtOnceAndBrokenOneFails() throws Exception {
        cache.bundles.put("b1", new bundles.BundleInfo("b1", 9, 1, 80));
        List<store.LoadProgress> progress = new ArrayList<>();
        store.BundleLoadTask held = load(bundle("{\"metadata\":{\"id\":\"b1\",\"createTime\":5,\"totalDocuments\":1,"
                + "\"totalBytes\":80}}", "{\"document\":{\"name\":\"rooms/a\",\"fields\":{}}}"), progress);
        assertEquals(1, progress.size());
        assertEquals(80L, ((store.LoadProgress) held.completion.getTask().getResult()).bytesLoaded);
        assertTrue(cache.documents.isEmpty());

        closed = false;
        Task broken = load(bundle("{\"document\":{}}"), progress).completion.getTask();
        assertEquals(store.ErrorCode.INVALID_ARGUMENT, ((store.StoreException) broken.getException()).code);
        assertTrue(closed);
    }

    @Test
    public void namedQueryLookup() {
        sync.QueryTarget target = new sync.QueryTarget("rooms", null, Arrays.asList("open == true"), Arrays.asList(),
                10, null, null);
        cache.namedQueries.put("latest", new bundles.SavedQuery("latest", new bundles.StoredQuery(target, "LAST")));
        TaskCompletionSource found = new TaskCompletionSource();
        new BackgroundTask(client, "latest", found, 17).run();
        sync.QuerySpec query = (sync.QuerySpec) found.getTask().getResult();
        assertEquals("LAST", query.limitType);
        assertEquals(10L, query.limit);
        assertEquals(Arrays.asList("open == true"), query.filters);

        TaskCompletionSource missing = new TaskCompletionSource();
        new BackgroundTask(client, "other", missing, 17).run();
        assertNull(missing.getTask().getResult());
    }

    @Test
    public void localWriteIsQueuedPendingAndFlushed() throws Exception {
        coordinator.callback = (value, error) -> events.add(value);
        DocumentKey room = new DocumentKey("rooms/a");
        List<mutation.Change> changes = Arrays.asList(new mutation.Change(room, new JSONObject().put("n", 1)),
                new mutation.Change(room, new JSONObject().put("n", 2)),
                new mutation.Change(new DocumentKey("rooms/b"), null));
        TaskCompletionSource write = new TaskCompletionSource();
        new BackgroundTask(client, changes, write, 18).run();

        assertSame(write, ((Map) coordinator.pendingWrites.get("alice")).get(1));
        assertFalse(write.getTask().isSuccessful());
        assertNull(write.getTask().getException());
        assertEquals(2, cache.documents.get(room).getInt("n"));
        assertEquals(2, ((Map) events.get(0)).size());
        assertEquals(1, ((writes.MutationBatch) coordinator.remote.sent.get(0)).batchId);
        assertEquals(3, ((writes.MutationBatch) coordinator.remote.sent.get(0)).mutations.size());
    }

    @Test(expected = IllegalStateException.class)
    public void writeWithoutSyncCallbackFails() {
        new BackgroundTask(client, new ArrayList<>(), new TaskCompletionSource(), 18).run();
    }

    @Test
    public void targetIdsAdvanceByTwo() {
        holder.TargetSlot first = new holder.TargetSlot();
        holder.TargetSlot second = new holder.TargetSlot();
        sync.QueryTarget target = new sync.QueryTarget("rooms", null, null, null, -1, null, null);
        cache.persistence.runInTransaction("Allocate target", new BackgroundTask(cache, first, target, 19));
        cache.persistence.runInTransaction("Allocate target", new BackgroundTask(cache, second, target, 19));

        assertEquals(2, first.targetId);
        assertEquals(4, second.targetId);
        assertEquals(6, cache.targetIds.next);
        assertEquals(2L, second.targetData.sequenceNumber);
        assertEquals(local.Purpose.LISTEN, second.targetData.purpose);
        assertSame(first.targetData, cache.targetCache.targetDataById.get(2));
    }

    @Test
    public void callTaskMirrorsTheCallablesTask() {
        TaskCompletionSource result = new TaskCompletionSource();
        new BackgroundTask((java.util.concurrent.Callable) () -> Tasks.forResult("done"), (java.util.concurrent.Executor)
                Runnable::run, result, 20).run();
        assertEquals("done", result.getTask().getResult());

        TaskCompletionSource failed = new TaskCompletionSource();
        Exception error = new Exception("no");
        new BackgroundTask((java.util.concurrent.Callable) () -> Tasks.forException(error), (java.util.concurrent.Executor)
                Runnable::run, failed, 20).run();
        assertSame(error, failed.getTask().getException());
    }

    @Test
    public void callTaskFailsOnThrowAndOnError() {
        TaskCompletionSource notTask = new TaskCompletionSource();
        new BackgroundTask((java.util.concurrent.Callable) () -> "plain", null, notTask, 20).run();
        assertTrue(notTask.getTask().getException() instanceof ClassCastException);

        TaskCompletionSource error = new TaskCompletionSource();
        new BackgroundTask((java.util.concurrent.Callable) () -> {
            throw new AssertionError();
        }, null, error, 20).run();
        assertTrue(error.getTask().getException() instanceof IllegalStateException);
    }
}
