/*
 * Robolectric tests of CallbackDispatcher, whose behaviour is chosen by its leading int and by
 * which method is called, with the other two constructor arguments as its inputs. Each test builds
 * working collaborators, such as an in-memory SQLite store, a proxy for the media-metrics service
 * or an in-process back end, and checks the effect of one behaviour. The playback fields are set
 * up before every test, and the transaction tests share one Datastore backed by a local back end.
 * Helpers drain the async queue, build formats and players, and pick out the last reported metrics
 * object of a type.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventCollector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.metrics.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.datastore.preferences.protobuf.h_2;

import app.startup.BackgroundTask;

import async.AsyncQueue;

import base.MessageHandlerService;

import batchresult.BatchResult;

import bundle.BundleMeta;

import bundlecache.Repository;

import collect.ImmutableList;
import collect.ListBuilder;

import com.google.android.gms.tasks.*;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.protobuf.ByteString;

import configfetch.*;

import core.MediaTimeline;
import core.TrackFormat;

import eventstore.SqlEventStore;

import extractor.Extractor;

import firestore.*;
import firestore.ActivityListener;

import firestorecore.*;
import firestorecore.Client;
import firestorecore.Filter;
import firestorecore.Transaction;

import firestoreproto.*;

import gcparams.LruParams;

import hls.*;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import local.LocalCache;
import local.TargetData;

import localserial.DelegateHolder;

import localstore.GcScheduler;
import localstore.LocalStore;
import localstore.LruDelegate;

import media.*;
import media.FormatBuilder;
import media.FormatGroup;

import messaging.RequestDeduplicator;

import model.DocVersion;
import model.DocumentKey;
import model.MutableDoc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import playback.ListenerHolder;
import playback.PlaybackEngine;
import playback.PlayerFailure;
import playback.PlayerImpl;

import remote.*;
import remote.RemoteSerializer;

import remoteconfig.FetchThrottledException;

import rpc.*;

import sortedmap.SortedTree;

import source.PeriodKey;

import store.*;

import subtitle.SubtitleExtractor;

import timekeeping.Timestamp;

import trackselection.*;

import transportcore.Uploader;

import txn.TransactionRunner;

import ui.theme.ColorStateHolder;

import writes.MutationBatch;
import writes.MutationResult;
import writes.VerifyMutation;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    /**
     * Builds a version at whole seconds; Timestamp takes nanoseconds first, so this is 0 ns at the
     * given second.
     */
    private static DocVersion version(long seconds) {
        return new DocVersion(new Timestamp(0, seconds));
    }

    /**
     * Queues a latch countdown and waits up to 5 seconds for it to run; the tests use this to be
     * sure that work queued earlier on the same queue has finished.
     */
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
        // Kind 0 applied to the core returns an ActivityListener; the client is added to the
        // listeners through the queue, hence the drain before the check.
        assertTrue(new CallbackDispatcher(0, client, activity.get()).apply(core) instanceof ActivityListener);
        drain(core.queue);
        assertTrue(core.listeners.contains(client));
        // Stopping the activity removes the listener, again through the queue.
        activity.pause().stop();
        drain(core.queue);
        assertFalse(core.listeners.contains(client));
        // Once the core is terminated, a new registration throws IllegalStateException.
        core.terminated = true;
        assertThrows(IllegalStateException.class, () -> new CallbackDispatcher(0, client, activity.get()).apply(core));
    }

    @Test
    public void namedQueriesAndBundlesComeFromTheCache() throws Exception {
        // A null path gives an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        LocalStore store = new LocalStore(new Repository(db, new DelegateHolder(new RemoteSerializer("projects/p/databases/d"))));
        // A stored named query that kind 23 rejects with AssertionError when it is read.
        db.execSQL("INSERT INTO named_queries VALUES (?, ?, ?, ?)", new Object[] {"broken", 1, 0, new byte[] {10, 5}});
        db.execSQL("INSERT INTO bundles VALUES (?, ?, ?)", new Object[] {"b1", 100, 0});

        // Kind 23 looks up a named query by name; an unknown name gives null.
        assertNull(new CallbackDispatcher(23, store, "unknown").get());
        assertThrows(AssertionError.class, () -> new CallbackDispatcher(23, store, "broken").get());

        // Kind 22 gives false both for cached bundle b1 with a given version of 101 against the
        // stored 100, and for b2, which is not cached at all.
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
        // Kind 3 passes a document that matches the filter (open is true).
        assertEquals(true, new CallbackDispatcher(3, open, Set.of()).apply(opened));
        assertEquals(false, new CallbackDispatcher(3, open, Set.of()).apply(closed));
        // A document that does not match still passes when its key is in the changed-key set.
        assertEquals(true, new CallbackDispatcher(3, open, Set.of(closed.key)).apply(closed));
    }

    @Test
    public void garbageCollectionSkipsAndCaps() {
        LocalCache cache = new LocalCache(null);
        // The one listened target, which collection must keep.
        cache.targetCache.addTarget(new TargetData("query", 1, 5, null));
        List<DocumentKey> keys = List.of(new DocumentKey("rooms/d1"), new DocumentKey("rooms/d2"), new DocumentKey("rooms/d3"));
        for (DocumentKey key : keys) {
            cache.remoteDocuments.add(new MutableDoc(key, version(1), MutableDoc.FOUND), version(1));
            // Sequence numbers 1, 2 and 3 in key order, so d1 is the oldest.
            cache.documentSequenceNumbers.put(key, (long) cache.documentSequenceNumbers.size() + 1);
        }
        LruDelegate delegate = new LruDelegate(cache);

        // The cache's size is 30: each key's 8 characters and "{}".
        new CallbackDispatcher(21, cache, new GcScheduler(new LruParams(-1, 100, 100), delegate)).get();
        // Neither a threshold of -1 nor one of 31, above the cache size of 30, removes anything.
        new CallbackDispatcher(21, cache, new GcScheduler(new LruParams(31, 100, 100), delegate)).get();
        assertEquals(3, cache.remoteDocuments.documents.size());
        // 50 percent of four sequence numbers is 2, capped at 1: only d1 goes, and the listened target stays.
        new CallbackDispatcher(21, cache, new GcScheduler(new LruParams(30, 50, 1), delegate)).get();
        assertEquals(Set.copyOf(keys.subList(1, 3)), cache.remoteDocuments.documents.keySet());
        assertEquals(1, cache.targetCache.targetDataById.size());
    }

    @Test
    public void acknowledgedBatchUpdatesCachedDocuments() {
        LocalStore store = new LocalStore(null);
        DocumentKey room = new DocumentKey("rooms/a");
        store.remoteDocuments.add(new MutableDoc(room, version(1), MutableDoc.FOUND), version(1));
        // Two batches write the same document, so acknowledging the first must leave an overlay
        // from the second.
        MutationBatch batch = new MutationBatch(7, null, List.of(new VerifyMutation(room, null)));
        MutationBatch next = new MutationBatch(8, null, List.of(new VerifyMutation(room, null)));
        store.mutationQueue.batches.addAll(List.of(batch, next));
        // The overlay starts at the first batch and must move to next after the acknowledgement.
        store.documentOverlays.overlays.put(room, batch);
        BatchResult result = new BatchResult(batch, ByteString.copyFrom(new byte[] {1}), new SortedTree(Map.of(room, version(5))),
                List.of(new MutationResult(version(5), List.of("server time"))), version(5));

        // Kind 24 applies the result: the document and its read time move to version 5, the batch
        // leaves the queue, and the overlay is rebuilt from the remaining batch.
        Map documents = (Map) new CallbackDispatcher(24, store, result).get();
        assertEquals(version(5), ((MutableDoc) documents.get(room)).version);
        assertEquals(version(5), store.remoteDocuments.readTimes.get(room));
        assertEquals(List.of(next), store.mutationQueue.batches);
        assertEquals(next, store.documentOverlays.overlays.get(room));

        // The result list is empty while next holds one mutation; kind 24 rejects the result with
        // AssertionError.
        BatchResult mismatched = new BatchResult(next, null, new SortedTree(Map.of(room, version(9))), List.of(), version(9));
        assertThrows(AssertionError.class, () -> new CallbackDispatcher(24, store, mismatched).get());
    }

    /**
     * Every object the proxy received in a report call, in the order received.
     */
    private final List<Object> reported = new ArrayList<>();
    private final PlaybackEngine engine = new PlaybackEngine();
    private final EventCollector collector = engine.eventCollector;
    private MediaTimeline timeline = new MediaTimeline("a", "b");
    /**
     * Index into the timeline's period uids of the period that onEvents reports as playing.
     */
    private int playing;
    private MetricsReporter reporter;

    @Before
    public void setUp() {
        // The proxy keeps args[1] of each call whose name starts with report and returns null,
        // because ArrayList.add is always true; any other call gets "id".
        Context context = RuntimeEnvironment.getApplication();
        // Records what reaches the media-metrics system service.
        ReflectionHelpers.setField(context.getSystemService(MediaMetricsManager.class), "mService",
                Proxy.newProxyInstance(IMediaMetricsManager.class.getClassLoader(), new Class<?>[]{IMediaMetricsManager.class},
                        (proxy, method, args) -> method.getName().startsWith("report") && reported.add(args[1]) ? null : "id"));
        // Wifi is the active network, so the first NetworkEvent reports NETWORK_TYPE_WIFI.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        reporter = new MetricsReporter(context);
        // Shows up as the media duration in PlaybackMetrics.
        timeline.durationMs = 60_000;
    }

    /**
     * Sets only width, height, DRM data and sample MIME type; the tests pass -1 for both sides
     * where no size is wanted.
     */
    private static TrackFormat format(int width, int height, DrmData drmData, String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.width = width;
        builder.height = height;
        builder.drmInitData = drmData;
        builder.sampleMimeType = mimeType;
        return new TrackFormat(builder);
    }

    /**
     * A player on the main looper whose playback info holds the given track groups and error; the
     * values 3, true and 0 are the same in every test.
     */
    private static PlayerImpl player(PlaybackFailure error, TrackGroupInfo... groups) {
        return new PlayerImpl(Looper.getMainLooper(),
                new PlayerImpl.PlaybackInfo(new PlayerImpl.TrackSelectorResult(new TrackSet(groups)), 3, true, 0, error));
    }

    /** Kind 4 queues the playing period of the timeline, then the collector stamps each event. */
    private void onEvents(PlayerImpl player, int... events) {
        engine.timeline = timeline;
        PeriodKey period = new PeriodKey(timeline.periodUids.get(playing), -1);
        new BackgroundTask(new ListenerHolder(collector), new ListBuilder().add(period), period, 4).run();
        for (int event : events) {
            // Each event is stamped with the collector's current event time.
            collector.sendEvent(collector.newEventTime(), event, null);
        }
        // Kind 0 then hands the flags for all events of this call to the reporter at once.
        new CallbackDispatcher(0, collector, player).onEvents(reporter, new EventFlags(events));
    }

    /**
     * The most recently reported object of the type; throws NoSuchElementException if none was
     * reported.
     */
    private <T> T last(Class<T> type) {
        return reported.stream().filter(type::isInstance).map(type::cast).reduce((first, second) -> second).get();
    }

    @Test
    public void reportsSessionTracksNetworkStateAndMetrics() {
        // 720p video with Widevine DRM data, which the metrics report as Widevine L1.
        TrackFormat video = format(1280, 720, new DrmData(new DrmData.SchemeData(MediaConstants.WIDEVINE_UUID)), null);
        PlayerImpl player = player(null, new TrackGroupInfo(new FormatGroup(video), 2, new boolean[]{true}));
        // Pending video format for session-1; the track-change event takes its width from it.
        reporter.pendingVideoFormat = new ColorStateHolder(video, 0, "session-1", 1);

        // As the assertions below show, the single 1011 event gives an underrun count of 1, and
        // after 1028 no session is current.
        onEvents(player, 0, 2, 1011);
        onEvents(player, 1028);

        TrackChangeEvent trackChange = last(TrackChangeEvent.class);
        assertEquals(1280, trackChange.getWidth());
        assertEquals(TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL, trackChange.getTrackChangeReason());
        assertEquals(NetworkEvent.NETWORK_TYPE_WIFI, last(NetworkEvent.class).getNetworkType());
        assertEquals(PlaybackStateEvent.STATE_PLAYING, last(PlaybackStateEvent.class).getState());
        PlaybackMetrics metrics = last(PlaybackMetrics.class);
        assertEquals(PlaybackMetrics.DRM_TYPE_WIDEVINE_L1, metrics.getDrmType());
        assertEquals(60_000, metrics.getMediaDurationMillis());
        assertEquals(1, metrics.getAudioUnderrunCount());
        assertNull(reporter.sessionManager.currentSessionId);
        // Switches to WiMAX, which the next NetworkEvent reports as NETWORK_TYPE_4G.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIMAX, 0, true, NetworkInfo.State.CONNECTED));
        onEvents(player, 0);
        assertEquals(NetworkEvent.NETWORK_TYPE_4G, last(NetworkEvent.class).getNetworkType());
    }

    @Test
    public void timelineChangeFinishesSessionOfRemovedPeriod() {
        PlayerImpl player = player(null);
        onEvents(player, 0);
        // The new timeline drops period a, so only the session of b remains, and it is session-2.
        timeline = new MediaTimeline("b");
        onEvents(player, 0);

        assertEquals(1, reporter.sessionManager.sessions.size());
        assertEquals("session-2", reporter.sessionManager.currentSessionId);
        // The finished session's metrics report VOD playback.
        assertEquals(PlaybackMetrics.PLAYBACK_TYPE_VOD, last(PlaybackMetrics.class).getPlaybackType());
    }

    @Test
    public void switchToAnotherSessionReportsTheFirstWithItsUnderruns() {
        PlayerImpl player = player(null);
        onEvents(player, 0, 1011);
        // Moves to the second period with discontinuity reason 1, then sends event 11, so the
        // first session is reported before the second one ends.
        playing = 1;
        reporter.discontinuityReason = 1;
        onEvents(player, 11);
        onEvents(player, 1028);

        List<Integer> underruns = new ArrayList<>();
        reported.stream().filter(PlaybackMetrics.class::isInstance).forEach(metrics -> underruns.add(((PlaybackMetrics) metrics).getAudioUnderrunCount()));
        // Two metrics reports: the first session with its one underrun, then the second with none.
        assertEquals(List.of(1, 0), underruns);
    }

    /**
     * Sets the pending error, sends event 10 through a player failing with the same error, and
     * checks that the pending error was used up.
     */
    private PlaybackErrorEvent reportError(PlaybackFailure failure) {
        reporter.pendingError = failure;
        onEvents(player(failure), 10);
        assertNull(reporter.pendingError);
        return last(PlaybackErrorEvent.class);
    }

    @Test
    public void mapsPendingErrorsToErrorCodes() {
        // A bad HTTP response maps to ERROR_IO_BAD_HTTP_STATUS, with the status 404 as the
        // sub-code.
        PlaybackErrorEvent badStatus = reportError(new PlaybackFailure("http", new datasource.BadResponseException(404), 2004));
        assertEquals(PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS, badStatus.getErrorCode());
        assertEquals(404, badStatus.getSubErrorCode());
        // A DRM failure wrapping NotProvisionedException maps to provisioning failure.
        assertEquals(PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED, reportError(new PlaybackFailure("drm",
                new drm.DrmFailure(new NotProvisionedException("x")), 6000)).getErrorCode());
        // A player failure with code 4000 maps to the format exceeding decoder capabilities.
        assertEquals(PlaybackErrorEvent.ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                reportError(new PlayerFailure(new IllegalStateException(), 4000, 1, 3)).getErrorCode());
        // A CryptoException with a license-parse code maps to license acquisition failure.
        assertEquals(PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED, reportError(new PlaybackFailure("crypto",
                new MediaCodec.CryptoException(MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE, "x"), 6000)).getErrorCode());
        // Each reported error also leaves the playback state at STATE_FAILED.
        assertEquals(PlaybackStateEvent.STATE_FAILED, last(PlaybackStateEvent.class).getState());
    }

    @Test
    public void invokeKind0FillsPendingVideoSize() {
        reporter.pendingVideoFormat = new ColorStateHolder(format(-1, -1, null, null), 3, "session-1", 1);

        // Kind 0's invoke fills the pending format's unknown width and height from the dimensions
        // and keeps the holder's index and data.
        new CallbackDispatcher(0, null, new VideoDimensions(640, 360)).invoke(reporter);

        TrackFormat filled = (TrackFormat) reporter.pendingVideoFormat.value;
        assertEquals(640, filled.width);
        assertEquals(360, filled.height);
        assertEquals(3, reporter.pendingVideoFormat.index);
        assertEquals("session-1", reporter.pendingVideoFormat.data);
    }

    @Test
    public void createsSubtitleOrPassthroughExtractor() {
        Object vttParser = new Object();
        // Only text/vtt has a parser registered.
        ExtractorFactoryHolder holder = new ExtractorFactoryHolder(new h_2(Collections.singletonMap("text/vtt", vttParser)));
        TrackFormat vtt = format(-1, -1, null, "text/vtt");
        CallbackDispatcher factory = new CallbackDispatcher(0, holder, vtt);

        // withProvider and withFlag return the same factory, so calls chain; a format with a
        // registered parser gives exactly one SubtitleExtractor holding that parser.
        Extractor[] extractors = factory.withProvider(null).withFlag(true).createExtractors(Uri.parse("https://example.test/a.vtt"), null);
        assertEquals(1, extractors.length);
        assertSame(vttParser, ((SubtitleExtractor) extractors[0]).parser);
        assertSame(vtt, ((SubtitleExtractor) extractors[0]).format);
        assertSame(factory, factory.withProvider(null));

        TrackFormat video = format(1280, 720, null, "video/avc");
        // A format with no registered parser gets a PassthroughExtractor carrying the format.
        Extractor[] passthrough = new CallbackDispatcher(0, holder, video).createExtractors();
        assertSame(video, ((PassthroughExtractor) passthrough[0]).format);
    }

    /**
     * Each candidate's isWithinMaxConstraints, in list order.
     */
    private static boolean[] withinConstraints(ImmutableList candidates) {
        boolean[] within = new boolean[candidates.size()];
        for (int i = 0; i < within.length; i++) {
            within[i] = ((VideoTrackCandidate) candidates.get(i)).isWithinMaxConstraints;
        }
        return within;
    }

    @Test
    public void videoCandidatesAreCappedByViewport() {
        // 1080p, 720p, 2160p and a format of unknown size, checked against a 1920x1080 viewport.
        FormatGroup group = new FormatGroup(format(1920, 1080, null, null), format(1280, 720, null, null),
                format(3840, 2160, null, null), format(-1, -1, null, null));
        // Kind 12 makes video candidates; the int array is its second input, and the UHD candidate
        // ends up with mixedTypeSupport 7.
        CallbackDispatcher factory = new CallbackDispatcher(12, new SelectionParameters(1920, 1080, true), new int[]{0, 7});

        ImmutableList candidates = (ImmutableList) factory.createTrackSelections(1, group, new int[]{4, 4, 3, 4});

        // The two tracks within the viewport fit; 2160p is too large, and the track of unknown
        // size is also marked as not within.
        assertArrayEquals(new boolean[]{true, true, false, false}, withinConstraints(candidates));
        VideoTrackCandidate uhd = (VideoTrackCandidate) candidates.get(2);
        assertEquals(7, uhd.mixedTypeSupport);
        // formatSupport comes from the per-track array, which holds 3 at index 2.
        assertEquals(3, uhd.formatSupport);
    }

    @Test
    public void textCandidatesCarryTheOverride() {
        FormatGroup group = new FormatGroup(format(-1, -1, null, "text/vtt"), format(-1, -1, null, "text/vtt"),
                format(-1, -1, null, "text/vtt"), format(-1, -1, null, "text/vtt"), format(-1, -1, null, "application/ttml+xml"));
        // Kind 13 makes text candidates that carry the override string "en".
        CallbackDispatcher factory = new CallbackDispatcher(13, new SelectionParameters(1920, 1080, false), "en");

        ImmutableList candidates = (ImmutableList) factory.createTrackSelections(2, group, new int[]{4, 4, 4, 4, 3});

        // Every track becomes a candidate, the TTML track with lower support included.
        assertEquals(5, candidates.size());
        TextTrackCandidate last = (TextTrackCandidate) candidates.get(4);
        assertEquals("en", last.selectionOverride);
        assertEquals(3, last.formatSupport);
        assertSame(group.formats[4], last.format);
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fetchOutcomeIsRecordedInPreferences() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("fetch", Context.MODE_PRIVATE);
        FetchHandler handler = new FetchHandler(new MetadataStore(prefs));

        // Kind 27's then returns the very task it was given and records the fetch in the
        // preferences.
        Task success = Tasks.forResult("config");
        assertSame(success, new CallbackDispatcher(27, handler, new Date(1234)).then(success));
        // A successful fetch stores status -1 and the given time of 1234 ms.
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234, prefs.getLong("last_fetch_time_in_millis", 0));
        new CallbackDispatcher(27, handler, null).then(Tasks.forException(new FetchThrottledException("later")));
        // A throttled fetch stores status 2, and the IOException below stores 1.
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        new CallbackDispatcher(27, handler, null).then(Tasks.forException(new IOException("offline")));
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
    }

    @Test
    public void forwardsToTargetThenArgument() {
        List<String> order = new ArrayList<>();
        inject.Record record = new inject.Record();
        // forwardTo calls the first forwarder and then the second, both with the same record.
        new CallbackDispatcher(0, (inject.Forwarder) r -> order.add("first " + (r == record)),
                (inject.Forwarder) r -> order.add("second " + (r == record))).forwardTo(record);
        assertEquals(Arrays.asList("first true", "second true"), order);
    }

    /**
     * Reads the single number that the query returns.
     */
    private static long count(SQLiteDatabase db, String sql) {
        return android.database.DatabaseUtils.longForQuery(db, sql, null);
    }

    @Test
    public void call15DeletesTheGivenStoredEvents() {
        SqlEventStore store = new SqlEventStore(context, "events.db");
        SQLiteDatabase db = store.getDatabase();
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO events (_id, log_source) VALUES (?, 'log')", new Object[]{id});
        }
        Uploader uploader = new Uploader(store, store);

        // Kind 15 with an empty id list deletes nothing.
        new CallbackDispatcher(15, uploader, Collections.emptyList()).call();
        assertEquals(3, count(db, "SELECT COUNT(*) FROM events"));
        new CallbackDispatcher(15, uploader, Arrays.asList(1L, 3L)).call();
        // Deleting ids 1 and 3 leaves only id 2, so the sum is 2.
        assertEquals(2, count(db, "SELECT SUM(_id) FROM events"));
    }

    @Test
    public void droppedCountsAreAddedPerLogSource() {
        SqlEventStore healthStore = new SqlEventStore(context, "health.db");
        Uploader uploader = new Uploader(new SqlEventStore(context, "events.db"), healthStore);
        new CallbackDispatcher(16, uploader, Map.of("crash", 3, "metrics", 1)).call();
        // Counts add up per log source and reason: crash gets 3 + 2 = 5 and metrics keeps 1,
        // stored under the reason INVALID_PAYLOD.
        new CallbackDispatcher(16, uploader, Map.of("crash", 2)).call();

        SQLiteDatabase db = healthStore.getDatabase();
        assertEquals(5, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'crash' AND reason = 'INVALID_PAYLOD'"));
        assertEquals(1, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'metrics'"));
    }

    @Test
    public void then28RemovesTheDeduplicationEntry() throws Exception {
        RequestDeduplicator deduplicator = new RequestDeduplicator();
        TaskCompletionSource token = new TaskCompletionSource();
        // The first request for a sender starts and stays pending until the token source
        // completes.
        Task pending = deduplicator.getOrStartRequest("sender", token::getTask);
        // A second request for the same sender while the first is pending gets the pending task
        // instead of starting its own.
        assertSame(pending, deduplicator.getOrStartRequest("sender", () -> Tasks.forResult("other")));
        token.setResult("token");
        assertEquals("token", Tasks.await(pending));
        // Completion removes the sender's entry.
        assertTrue(deduplicator.pendingRequests.isEmpty());
        deduplicator.getOrStartRequest("sender", () -> Tasks.forResult("old"));
        // Once the entry is gone each request starts afresh, so the completed "old" request does
        // not hide "new".
        assertEquals("new", Tasks.await(deduplicator.getOrStartRequest("sender", () -> Tasks.forResult("new"))));
    }

    @Test
    public void onCompleteDefaultProcessesTheIntent() {
        List<String> received = new ArrayList<>();
        MessageHandlerService service = new MessageHandlerService() {
            @Override
            protected void onMessageReceived(Bundle data) {
                received.add(data.getString("title"));
            }
        };
        Intent intent = new Intent(MessageHandlerService.ACTION_RECEIVE).putExtra("title", "hi");

        // Kind 21's onComplete hands the intent's extras to onMessageReceived.
        new CallbackDispatcher(21, service, intent).onComplete(Tasks.forResult(null));

        assertEquals(List.of("hi"), received);
    }

    /**
     * In-process back end that records commits and keeps the written documents.
     */
    private final LocalBackend backend = new LocalBackend();
    private final AsyncQueue queue = new AsyncQueue();
    /**
     * Token providers that the aggregation test expects to be cleared.
     */
    private final LocalTokenProvider auth = new LocalTokenProvider("user"), appCheck = new LocalTokenProvider("app");
    private final CallFactory calls = new CallFactory(Tasks.forResult(backend), null, queue);
    private final Datastore datastore = new Datastore(queue, new RemoteSerializer("projects/p/databases/d"),
            new GrpcCallProvider(auth, appCheck, calls));
    /**
     * read is only read in the transaction; written is read and also verified.
     */
    private final DocumentKey read = new DocumentKey("rooms/a"), written = new DocumentKey("rooms/b");

    /**
     * A context that has read both documents, read at the given version and written at 2, with a
     * verify mutation on written.
     */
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
        // Kind 1 runs the update as a transaction and commits to the database that the serializer
        // names.
        Task run = (Task) new CallbackDispatcher(1, new Job(1), update).apply(new Transaction(queue, datastore));
        assertEquals("done", Tasks.await(run));
        assertEquals("projects/p/databases/d", backend.commits.get(0).database);

        Transaction closed = new Transaction(queue, datastore);
        closed.terminated = true;
        // A terminated Transaction rejects a new run with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new CallbackDispatcher(1, new Job(1), update).apply(closed));
    }

    @Test
    public void lastWriteErrorFailsTheCommit() {
        TransactionRunner runner = new TransactionRunner(queue, datastore, new Job(1), null);
        TransactionContext context = context(1L);
        // A recorded write error fails the run with that exact exception, and nothing is
        // committed.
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
        // Job(2) leaves room for a retry: the ABORTED commit runs the update function once more,
        // and its result becomes the run's result.
        new CallbackDispatcher(19, runner, Tasks.forResult("first"))
                .onComplete(Tasks.forException(new StoreException("busy", ErrorCode.ABORTED, null)));
        assertEquals("again", Tasks.await(runner.completion.getTask()));
        assertEquals(1, attempts[0]);

        TransactionRunner done = new TransactionRunner(queue, datastore, new Job(1), null);
        // A successful commit completes the run with the update's own result, here "first".
        new CallbackDispatcher(19, done, Tasks.forResult("first")).onComplete(Tasks.forResult(List.of()));
        assertEquals("first", Tasks.await(done.completion.getTask()));
    }

    @Test
    public void commitVerifiesReadsThatWereNotWrittenAndItsWritesAggregate() throws Exception {
        TransactionRunner runner = new TransactionRunner(queue, datastore, new Job(1), null);
        // A null read version for rooms/a makes its commit verify require that the document does
        // not exist.
        TransactionContext context = context(null);
        DocumentKey ada = new DocumentKey("rooms/c"), deleted = new DocumentKey("rooms/d");
        context.mutations.add(new mutation.Change(ada, new org.json.JSONObject().put("pages", 3).put("name", "Ada").put("open", true)));
        context.mutations.add(new mutation.Change(new DocumentKey("rooms/e"), new org.json.JSONObject().put("pages", 4.5)));
        context.mutations.add(new mutation.Change(new DocumentKey("rooms/f"), new org.json.JSONObject().put("pages", "many")));
        context.mutations.add(new mutation.Change(deleted, new org.json.JSONObject().put("pages", 9)));
        // The last change to rooms/d passes null.
        context.mutations.add(new mutation.Change(deleted, null));
        // Kind 20 commits the context and completes the run with the update result 7.
        new CallbackDispatcher(20, runner, context).onComplete(Tasks.forResult(7));
        assertEquals(7, Tasks.await(runner.completion.getTask()));
        // Seven writes: the verify on rooms/b, the five changes, then a verify for rooms/a, which
        // was read but not written.
        List<ProtoWrite> writes = backend.commits.get(0).writes;
        assertEquals("projects/p/databases/d/documents/rooms/b", writes.get(0).document);
        // The changes carry no precondition.
        assertNull(writes.get(1).currentDocument);
        ProtoWrite lock = writes.get(6);
        assertEquals("projects/p/databases/d/documents/rooms/a", lock.document);
        assertTrue(lock.verify);
        assertEquals(false, lock.currentDocument);
        assertTrue(context.committed);
        // A context commits only once; a second commit fails with AssertionError.
        assertThrows(AssertionError.class, () -> new CallbackDispatcher(20, runner, context).onComplete(Tasks.forResult(7)));
        Map<String, ProtoValue> fields = backend.documents.get("projects/p/databases/d/documents/rooms/c");
        // Field values keep their JSON types: the int comes back as a long, then a string and a
        // boolean.
        assertEquals(List.of(3L, "Ada", true), List.of(fields.get("pages").value, fields.get("name").value, fields.get("open").value));
        MethodSpec method = new MethodSpec(MethodType.UNARY, "google.firestore.v1.Firestore/RunAggregationQuery", false, null, null);
        // Sums pages over the stored documents: 3 + 4.5 = 7.5; the string "many" and the deleted
        // document add nothing.
        Task response = datastore.callProvider.runRpc(method, Map.of("aggregate_0", "pages"));
        Tasks.await(response);
        // Kind 25 renames the result aliases, so aggregate_0 becomes total.
        Map aliases = (Map) new CallbackDispatcher(25, datastore, new HashMap<>(Map.of("aggregate_0", "total"))).then(response);
        assertEquals(7.5, ((ProtoValue) aliases.get("total")).value);

        AggregateQuery query = new AggregateQuery();
        TaskCompletionSource source = new TaskCompletionSource();
        // Kind 18 completes the source with a snapshot of the query and its data, and returns
        // null.
        assertNull(new CallbackDispatcher(18, query, source).then(Tasks.forResult(aliases)));
        AggregateSnapshot snapshot = (AggregateSnapshot) source.getTask().getResult();
        assertSame(query, snapshot.query);
        assertSame(aliases, snapshot.data);
    }

    @Test
    public void unauthenticatedAggregationInvalidatesTokens() {
        Exception denied = new StoreException("denied", ErrorCode.UNAUTHENTICATED, null);
        // An UNAUTHENTICATED failure is rethrown unchanged, and both token providers lose their
        // tokens.
        Exception thrown = assertThrows(Exception.class,
                () -> new CallbackDispatcher(25, datastore, new HashMap<>()).then(Tasks.forException(denied)));
        assertSame(denied, thrown);
        assertNull(auth.token);
        assertNull(appCheck.token);
    }
}
