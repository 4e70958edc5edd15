/*
 * Exercises BackgroundTask, a runnable built from three values and an integer kind, where the kind
 * chooses what run() does with the values. Most tests run one kind synchronously and check its
 * effect on views, playback listeners, sessions, streams, sign-in tokens, config and permissions.
 * Other tests cover a message-handling service and a config plugin's constants. The last group
 * builds a local document store over an in-memory SQLite database, so that pending writes, bundle
 * loads, target allocation and garbage collection can be observed in a fixed order.
 */
package app.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventCollector;
import analytics.FormatEvent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.f_2;
import androidx.fragment.app.l1_2;
import androidx.fragment.app.q1_2;

import app.dispatch.CallbackDispatcher;

import appinfo.AppMessage;
import appinfo.CorePlugin;

import auth.AppRef;
import auth.AuthError;
import auth.ResultCallback;

import base.MessageHandlerService;

import collect.ListBuilder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.m_2;

import common.PeriodQueueTracker;

import config.Personalization;
import config.RemoteSettings;
import config.SettingsComponent;

import configplugin.ConfigPlugin;

import configstore.ConfigSnapshot;

import core.MediaTimeline;
import core.TrackFormat;

import drm.ListenerTarget;

import events.EventLoggerImpl;

import holders.EventDispatcher;
import holders.Holder;

import input.KeyChannelHandler;

import io.flutter.embedding.engine.EngineMessenger;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import local.LocalCache;

import media.Command;
import media.Options;
import media.OutputWriter;
import media.Service;
import media.Session;
import media.SessionHandler;

import model.DocumentKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import platform.AppInstance;

import playback.ComponentListener;
import playback.DecoderEvaluation;
import playback.ListenerHolder;
import playback.PlaybackEngine;
import playback.SourceList;

import render.FrameHandler;

import source.EventTarget;
import source.LoadInfo;
import source.PeriodKey;

import user.AuthUser;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PlaybackEngine engine = new PlaybackEngine();
    private final PeriodKey periodA = new PeriodKey("a", -1);
    private final PeriodKey periodB = new PeriodKey("b", -1);
    /** Each event the collector sends: stamp, code, event. */
    private final List<Object[]> events = new ArrayList<>();

    {
        // Every event the engine's collector sends is appended to events, so the tests read them
        // back by position: events.get(0) is the first event sent during the test.
        engine.eventCollector.listeners.add((stamp, code, event) -> events.add(new Object[] {stamp, code, event}));
    }

    @Test
    public void kind1EndsViewTransitionAndCompletesEffect() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        container.addView(view);
        // A view removed during a started transition keeps its parent as a disappearing child, so
        // after removeView it is still attached; kind 1 must end the transition for getParent to
        // become null, and must add effect to operation.completed.
        container.startViewTransition(view);
        container.removeView(view);
        q1_2 operation = new q1_2();
        f_2 effect = new f_2(operation);

        new BackgroundTask(container, view, effect, 1).run();

        assertNull(view.getParent());
        assertEquals(List.of(effect), operation.completed);
    }

    @Test
    public void kind3FillsEpicenterWithBoundsOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 60);
        params.setMargins(10, 20, 0, 0);
        root.addView(view, params);
        activity.setContentView(root);
        // Draining the main looper runs layout, so the view has real bounds on screen before kind
        // 3 copies them.
        shadowOf(Looper.getMainLooper()).idle();
        Rect epicenter = new Rect();

        new BackgroundTask(new l1_2(), view, epicenter, 3).run();

        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        // Kind 3 fills the given Rect with the view's global visible bounds, the 50 by 60 box
        // offset by its margins.
        assertEquals(visible, epicenter);
    }

    @Test
    public void kind4UpdatesPeriodQueue() {
        // The timeline and periodIndex are set before kind 4 runs, which gets the queue [periodA,
        // periodB] and periodB as the reading period.
        engine.timeline = new MediaTimeline("a", "b");
        engine.periodIndex = 1;
        PeriodQueueTracker tracker = engine.eventCollector.queueTracker;

        new BackgroundTask(new ListenerHolder(engine.eventCollector), new ListBuilder().add(periodA).add(periodB),
                periodB, 4).run();

        // The tracker takes the list as its queue, the first entry as the playing period and the
        // given one as the reading period, and it ends with periodB as current and a timeline
        // entry for both periods.
        assertEquals(List.of(periodA, periodB), tracker.queue);
        assertSame(periodA, tracker.playing);
        assertSame(periodB, tracker.reading);
        assertSame(periodB, tracker.current);
        assertEquals(Set.of(periodA, periodB), tracker.periodTimelines.keySet());
    }

    @Test(expected = NullPointerException.class)
    public void kind4WithoutReadingPeriodThrows() {
        new BackgroundTask(new ListenerHolder(engine.eventCollector), new ListBuilder().add(periodA), null, 4).run();
    }

    @Test
    public void kind5ReportsErrorToCollector() {
        Exception error = new Exception("session failed");

        // Kind 5 reports the exception as a DRM session manager error and stamps the event with
        // the pair's second element, periodA.
        new BackgroundTask(new Holder(null, new SourceList(engine.eventCollector)), Pair.create(2, periodA), error, 5).run();

        assertEquals(EventCollector.DRM_SESSION_MANAGER_ERROR, events.get(0)[1]);
        assertSame(error, events.get(0)[2]);
        assertSame(periodA, ((analytics.EventStamp) events.get(0)[0]).period);
    }

    @Test
    public void kinds6And13SendInputFormatEvents() {
        EventDispatcher dispatcher = new EventDispatcher(new ComponentListener(engine));
        TrackFormat audio = new TrackFormat(new media.FormatBuilder());
        TrackFormat video = new TrackFormat(new media.FormatBuilder());
        DecoderEvaluation evaluation = new DecoderEvaluation();

        // Kind 6 sends the audio format as event 1009 and leaves engine.videoFormat alone; kind 13
        // stores the video format on the engine and sends event 1017 with kind 0 and the decoder
        // evaluation.
        new BackgroundTask(dispatcher, audio, evaluation, 6).run();
        assertNull(engine.videoFormat);
        new BackgroundTask(dispatcher, video, evaluation, 13).run();

        assertSame(video, engine.videoFormat);
        assertEquals(1009, events.get(0)[1]);
        assertSame(audio, ((FormatEvent) events.get(0)[2]).format);
        assertEquals(1017, events.get(1)[1]);
        assertEquals(0, ((FormatEvent) events.get(1)[2]).kind);
        assertSame(evaluation, ((FormatEvent) events.get(1)[2]).evaluation);
    }

    @Test
    public void kinds7And10And12ForwardToListeners() {
        List<Object> received = new ArrayList<>();
        Exception error = new Exception("drm");
        LoadInfo loadInfo = new LoadInfo();

        // Kinds 7 and 10 call their listener with the target's index and period plus the third
        // value, and kind 12 calls its listener with nothing; received holds all of them in run
        // order, so none is deferred.
        new BackgroundTask(new ListenerTarget(3, periodA),
                (drm.DrmListener) (index, key, e) -> received.addAll(List.of(index, key, e)), error, 7).run();
        new BackgroundTask(new EventTarget(4, periodB),
                (source.SourceListener) (index, key, info) -> received.addAll(List.of(index, key, info)), loadInfo, 10).run();
        new BackgroundTask(new FrameHandler(), (render.FrameListener) () -> received.add("frame"), null, 12).run();

        assertEquals(List.of(3, periodA, error, 4, periodB, loadInfo, "frame"), received);
    }

    @Test
    public void kind8StoresCommandOptionsAndRefreshes() {
        Service service = new Service();
        Session session = new Session(service);
        Options options = new Options();

        // Each kind 8 run renames the session to the given string. The first command's options are
        // published under id 7, while the second command, with null options, publishes nothing,
        // and the service is left not dirty.
        new BackgroundTask(new SessionHandler(session), "player", new Command(7, options), 8).run();
        new BackgroundTask(new SessionHandler(session), "renamed", new Command(8, null), 8).run();

        assertEquals("renamed", session.name);
        assertEquals(Set.of(7), service.published.keySet());
        assertSame(options, service.published.get(7));
        assertFalse(service.dirty);
    }

    @Test
    public void kind9WritesBytesAndSwallowsErrors() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        new BackgroundTask(new OutputWriter(stream, new OutputWriter.Owner()), new byte[] {1, 2}, null, 9).run();
        assertArrayEquals(new byte[] {1, 2}, stream.toByteArray());

        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("closed pipe");
            }
        };
        // A stream whose write throws IOException must not make run() throw; getting past this
        // call without an exception is the check.
        new BackgroundTask(new OutputWriter(broken, new OutputWriter.Owner()), new byte[] {1}, null, 9).run();
    }

    @Test
    public void serviceIntentCompletesTheTaskEvenWhenHandlingThrows() throws Exception {
        List<String> titles = new ArrayList<>();
        MessageHandlerService service = new MessageHandlerService() {
            @Override
            protected void onMessageReceived(Bundle data) {
                titles.add(data.getString("title"));
                if (data.getBoolean("broken")) {
                    throw new IllegalStateException("broken message");
                }
            }
        };
        Intent broken = new Intent(MessageHandlerService.ACTION_RECEIVE).putExtra("title", "x").putExtra("broken", true);
        // START_NOT_STICKY means the service is not restarted with a null intent after being
        // killed.
        assertEquals(android.app.Service.START_NOT_STICKY, service.onStartCommand(new Intent(MessageHandlerService.ACTION_RECEIVE).putExtra("title", "hi"), 0, 1));
        service.onStartCommand(broken, 0, 2);
        // Polls up to 500 times at 10 ms, five seconds in all, until stopSelf has been called with
        // start id 2, the broken message's id; it still arrives even though onMessageReceived
        // threw for that message.
        for (int wait = 0; wait < 500 && shadowOf(service).getStopSelfId() != 2; wait++) {
            Thread.sleep(10);
        }
        assertEquals(2, shadowOf(service).getStopSelfId());
        // Both messages reached the handler in start order.
        assertEquals(List.of("hi", "x"), titles);
    }

    @Test
    public void personalizationIsLoggedOncePerChoice() throws Exception {
        EventLoggerImpl logger = new EventLoggerImpl();
        Personalization personalization = new Personalization(() -> logger);
        JSONObject metadata = new JSONObject(
                "{\"color\":{\"choiceId\":\"c1\",\"armIndex\":2}}");
        ConfigSnapshot snapshot = new ConfigSnapshot(new JSONObject("{\"color\":\"blue\"}"), metadata);
        // Of the three runs, the second repeats the same key and snapshot, and the third names a
        // key absent from the metadata. Only two events are logged in all: the assignment with its
        // arm value and index, and one whose _fpid is the choice id.
        new BackgroundTask(personalization, "color", snapshot, 22).run();
        new BackgroundTask(personalization, "color", snapshot, 22).run();
        new BackgroundTask(personalization, "size", snapshot, 22).run();
        assertEquals(2, logger.events.size());
        Bundle assignment = logger.events.get(0).getBundle("params");
        assertEquals("personalization_assignment", logger.events.get(0).getString("name"));
        assertEquals("blue", assignment.getString("arm_value"));
        assertEquals(2, assignment.getInt("arm_index"));
        assertEquals("c1", logger.events.get(1).getBundle("params").getString("_fpid"));
    }

    @Test
    public void permissionResultReachesTheRegisteredCallback() {
        List<String> outcomes = new ArrayList<>();
        // Callbacks are found through a static map keyed by permission type, so the activity's
        // permissionType must name the key registered here.
        PermissionsActivity.callbacks.put("location", new PermissionsActivity.Callback() {
            @Override
            public void onAccept() {
                outcomes.add("accepted");
            }

            @Override
            public void onReject(boolean fallbackToSettings) {
                outcomes.add("rejected");
            }
        });
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        activity.permissionType = "location";
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // A grant result sends kind 23 to onAccept, not onReject, and the activity then finishes.
        new BackgroundTask(activity, location, new int[] {PackageManager.PERMISSION_GRANTED}, 23).run();
        assertEquals(List.of("accepted"), outcomes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void runnableRunsOnceTheActivityIsReady() {
        m_2 applicationService = new m_2();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        applicationService.activityResumed(controller.get());
        int[] runs = {0};
        // The same object is passed as both first and third value. While the activity is only
        // created, the runnable is held back; after the activity starts, resumes and becomes
        // visible, two more resume notifications leave the count at exactly 1, so it runs once and
        // is not repeated.
        new BackgroundTask(applicationService, (Runnable) () -> runs[0]++, applicationService, 24).run();
        assertEquals(0, runs[0]);
        controller.start().resume().visible();
        applicationService.activityResumed(controller.get());
        applicationService.activityResumed(controller.get());
        assertEquals(1, runs[0]);
    }

    @Test
    public void synthesizedKeyUpGoesToTheEngineKeyChannel() {
        EngineMessenger messenger = new EngineMessenger();
        KeyChannelHandler keyHandler = new KeyChannelHandler(messenger);
        // The key-down is sent first so that pressedKeys holds the key; kind 25 then synthesizes
        // the matching key-up from the record and the KeyEvent.
        keyHandler.sendKey(true, 0x61L, 0x70004L, 10L);
        KeyEvent keyEvent = new KeyEvent(0L, 250L, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0);
        new BackgroundTask(keyHandler, new KeyRecord(0x70004L, 0x61L), keyEvent, 25).run();
        assertTrue(keyHandler.pressedKeys.isEmpty());
        // The synthesized key-up is the second recorded call; its timestamp is the KeyEvent's
        // event time, 250, not the 10 given with the key-down.
        List<Object> call = messenger.calls.get(1);
        assertEquals("keyup", call.get(1));
        Map event = (Map) call.get(2);
        assertEquals(0x61L, event.get("logical"));
        assertEquals(250L, event.get("timestamp"));
    }

    @Test
    public void idTokenForTheSignedInUserOrTheNoUserError() {
        AppInstance app = new AppInstance("auth-app", new HashMap<>());
        List<Object> replies = new ArrayList<>();
        ResultCallback result = new ResultCallback() {
            @Override
            public void success(Object value) {
                replies.add(value);
            }

            @Override
            public void error(AuthError error) {
                replies.add(error.code);
            }
        };
        // With no signed-in user, kind 26 answers with the error code no-current-user.
        new BackgroundTask(new AppRef("auth-app"), result, true, 26).run();
        FirebaseAuth.getInstance(app).currentUser = new AuthUser(app, "user-1", "password");
        new BackgroundTask(new AppRef("auth-app"), result, false, 26).run();
        // A null third value yields the error code unknown even with a user signed in.
        new BackgroundTask(new AppRef("auth-app"), result, null, 26).run();
        FirebaseAuth.getInstance(app).currentUser = new AuthUser(app, "user-2", "password");
        new BackgroundTask(new AppRef("auth-app"), result, false, 26).run();
        // Swapping the current user changes whose claims the next token carries: sub follows the
        // signed-in user, first user-1, then user-2.
        assertEquals("user-2", ((Map) ((Map) replies.get(3)).get("claims")).get("sub"));
        assertEquals("no-current-user", replies.get(0));
        Map token = (Map) replies.get(1);
        assertEquals("user-1", ((Map) token.get("claims")).get("sub"));
        assertEquals("unknown", replies.get(2));
    }

    @Test
    public void appDescriptionMessageCarriesOptionsAndPluginConstants() {
        AppInstance app = new AppInstance("described", Map.of("apiKey", "key", "appId", "1:app", "projectId", "proj"));
        app.components.put(SettingsComponent.class, new SettingsComponent(Runnable::run));
        // Constructing ConfigPlugin is what puts it in the static plugin registry, so its
        // constants appear in the description; it is removed again below so that other tests do
        // not see it.
        new ConfigPlugin();
        TaskCompletionSource described = new TaskCompletionSource();
        new BackgroundTask(new CorePlugin(), app, described, 27).run();
        // Once the app is marked deleted, kind 27 fails its task with IllegalStateException
        // instead of describing the app.
        app.deleted = true;
        TaskCompletionSource deleted = new TaskCompletionSource();
        new BackgroundTask(new CorePlugin(), app, deleted, 27).run();
        FlutterFirebasePluginRegistry.plugins.remove(ConfigPlugin.CHANNEL);
        AppMessage message = (AppMessage) described.getTask().getResult();
        assertEquals("described", message.name);
        assertEquals("proj", message.options.projectId);
        // The app has no parameters set, so the plugin's parameters constant is an empty map.
        assertEquals(Map.of(), ((Map) message.pluginConstants.get(ConfigPlugin.CHANNEL)).get("parameters"));
        assertTrue(deleted.getTask().getException() instanceof IllegalStateException);
    }

    @Test
    public void configConstantsIncludeParameters() throws Exception {
        AppInstance app = new AppInstance("config-app", new HashMap<>());
        SettingsComponent component = new SettingsComponent(Runnable::run);
        app.components.put(SettingsComponent.class, component);
        RemoteSettings settings = component.getDefault();
        settings.defaults.put("color", "red");
        settings.defaults.put("size", "2");
        settings.activated.put("color", "blue");
        Map result = (Map) Tasks.await(new ConfigPlugin().getPluginConstantsForFirebaseApp(app));
        // An app without a SettingsComponent gets a failed task, which Tasks.await rethrows
        // wrapped in ExecutionException.
        Task missing = new ConfigPlugin().getPluginConstantsForFirebaseApp(new AppInstance("bare-app", new HashMap<>()));
        FlutterFirebasePluginRegistry.plugins.remove(ConfigPlugin.CHANNEL);
        assertThrows(ExecutionException.class, () -> Tasks.await(missing));
        // Each parameter maps to its value and source: color, which is activated, reads blue from
        // remote, while size, set only in defaults, reads 2 from default.
        Map parameters = (Map) result.get("parameters");
        assertEquals(Map.of("value", "blue", "source", "remote"), parameters.get("color"));
        assertEquals(Map.of("value", "2", "source", "default"), parameters.get("size"));
    }

    @Test
    public void customSignalsAreConvertedAndApplied() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        RemoteSettings settings = new RemoteSettings(executor);
        // A stale signal is set beforehand so that the null value below can be seen to remove it.
        settings.customSignals.put("stale", "x");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("text", "a");
        parameters.put("int", 5);
        parameters.put("long", 5L);
        parameters.put("double", 2.0);
        parameters.put("flag", true);
        parameters.put("stale", null);
        TaskCompletionSource applied = new TaskCompletionSource();
        // Kind 11 turns the Integer, Long and Double values into the strings 5, 5 and 2.0, keeps
        // the string a, and drops stale because its value is null.
        new BackgroundTask(parameters, settings, applied, 11).run();
        executor.shutdown();
        assertTrue(applied.getTask().isSuccessful());
        assertEquals(Map.of("text", "a", "int", "5", "long", "5", "double", "2.0"), settings.customSignals);
    }

    /**
     * The store under test is a LocalCache over an in-memory SQLite database, a sync coordinator
     * for user alice whose calls wait on channel, and a StoreClient in front of it; received
     * collects what listeners and the coordinator callback report.
     */
    private final LocalCache cache = new LocalCache(new bundlecache.Repository(android.database.sqlite.SQLiteDatabase.create(null),
            new localserial.DelegateHolder(new remote.RemoteSerializer("projects/p/databases/d"))));
    private final rpc.LocalBackend backend = new rpc.LocalBackend();
    /** Set to the back end to connect; until then commits wait. */
    private final TaskCompletionSource channel = new TaskCompletionSource();
    private final async.AsyncQueue queue = new async.AsyncQueue();
    private final sync.SyncCoordinator coordinator = new sync.SyncCoordinator(cache, new remote.Datastore(queue,
            new remote.RemoteSerializer("projects/p/databases/d"), new remote.GrpcCallProvider(new remote.LocalTokenProvider("user"),
            new remote.LocalTokenProvider("app"), new remote.CallFactory(channel.getTask(), null, queue))), "alice");
    private final sync.StoreClient client = new sync.StoreClient(coordinator);
    private final List<Object> received = new ArrayList<>();
    /**
     * Set when a bundle stream is closed, so tests can check that loading closes its stream.
     */
    private boolean closed;

    private bundles.BundleStream bundle(String... elements) {
        StringBuilder text = new StringBuilder();
        for (String element : elements) {
            // Each element is prefixed by its UTF-8 byte length in decimal, so {} becomes 2{}, the
            // framing BundleStream reads.
            text.append(element.getBytes(StandardCharsets.UTF_8).length).append(element);
        }
        return new bundles.BundleStream(new FilterInputStream(
                new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8))) {
            // Records the close in closed instead of closing the byte stream underneath.
            @Override
            public void close() {
                closed = true;
            }
        });
    }

    private store.BundleLoadTask load(bundles.BundleStream stream, List<store.LoadProgress> progress) {
        store.BundleLoadTask loadTask = new store.BundleLoadTask();
        loadTask.progressObservers.add(progress::add);
        // Kind 16 loads the whole stream synchronously, reporting each LoadProgress to the
        // observer and finishing loadTask.completion.
        new BackgroundTask(client, stream, loadTask, 16).run();
        return loadTask;
    }

    @Test
    public void listenerGetsEventsUntilMuted() {
        sync.MutableListener listener = new sync.MutableListener((value, error) -> received.add(value));
        // Kind 15 hands the value to the listener; once muted is set, later values are dropped.
        new BackgroundTask(listener, "first", null, 15).run();
        listener.muted = true;
        new BackgroundTask(listener, "second", null, 15).run();
        assertEquals(Arrays.asList("first"), received);
    }

    /**
     * Bundle times in the JSON below are compared against versions built this way: createTime 5 is
     * matched by at(5).
     */
    private static model.DocVersion at(long seconds) {
        return new model.DocVersion(new timekeeping.Timestamp(0, seconds));
    }

    @Test
    public void bundleWritesAndTargetsMeetInOneStore() throws Exception {
        coordinator.callback = (value, error) -> received.add(value);
        bundles.BundleStream stream = bundle("{\"metadata\":{\"id\":\"b1\",\"createTime\":5,\"totalDocuments\":2,\"totalBytes\":300}}",
                "{\"namedQuery\":{\"name\":\"recent\",\"readTime\":4,\"bundledQuery\":{\"parent\":\"rooms\",\"limit\":3,\"limitType\":\"LAST\"}}}",
                "{\"documentMetadata\":{\"name\":\"rooms/a\",\"exists\":true}}",
                "{\"document\":{\"name\":\"rooms/a\",\"fields\":{\"title\":\"A\"}}}",
                "{\"documentMetadata\":{\"name\":\"rooms/b\",\"exists\":false}}");
        List<store.LoadProgress> progress = new ArrayList<>();
        Task loaded = load(stream, progress).completion.getTask();
        // Four progress reports arrive for this two-document bundle, and the third already counts
        // every byte read from the stream.
        assertEquals(4, progress.size());
        assertEquals(stream.bytesRead, progress.get(2).bytesLoaded);
        assertEquals(3, ((store.LoadProgress) loaded.getResult()).state);
        // The missing document rooms/b reaches the callback as a change, and the stream is closed
        // once loading ends.
        assertTrue(((Map) received.get(0)).containsKey(new DocumentKey("rooms/b")) && closed);
        // CallbackDispatcher kind 22 returns true for b1 with create time 5, so the bundle's
        // metadata was saved; kind 23 reads back the named query, with limitType LAST stored as 2
        // and readTime 4.
        assertEquals(true, new CallbackDispatcher(22, cache, new bundle.BundleMeta("b1", at(5))).get());
        bundle.Result named = (bundle.Result) new CallbackDispatcher(23, cache, "recent").get();
        assertEquals(2, named.entry.limitType);
        assertEquals(at(4), named.readTime);
        TaskCompletionSource found = new TaskCompletionSource(), missing = new TaskCompletionSource();
        // Kind 17 looks up a named query: recent yields a QuerySpec with the bundled limit 3, and
        // an unknown name completes with null rather than failing.
        new BackgroundTask(client, "recent", found, 17).run();
        new BackgroundTask(client, "other", missing, 17).run();
        assertEquals(3L, ((sync.QuerySpec) found.getTask().getResult()).limit);
        assertNull(missing.getTask().getResult());

        // A pending write shows on top, also to a bundle's listener, until the back end acknowledges it.
        DocumentKey a = new DocumentKey("rooms/a"), c = new DocumentKey("rooms/c");
        TaskCompletionSource write = new TaskCompletionSource();
        // Kind 18 applies the changes in order: a null value deletes rooms/a, and of the two sets
        // on rooms/c the later one, n = 2, is what listeners see.
        new BackgroundTask(client, Arrays.asList(new mutation.Change(a, null), new mutation.Change(c, new JSONObject().put("n", 1)),
                new mutation.Change(c, new JSONObject().put("n", 2))), write, 18).run();
        Map changes = (Map) received.get(1);
        assertTrue(changes.containsKey(a) && changes.get(a) == null);
        assertEquals(2, ((JSONObject) changes.get(c)).getInt("n"));
        // This bundle brings rooms/c with n = 0, yet the listener still reports 2 because the
        // unacknowledged write sits on top.
        load(bundle("{\"metadata\":{\"id\":\"b2\",\"createTime\":6,\"totalDocuments\":1,\"totalBytes\":90}}",
                "{\"document\":{\"name\":\"rooms/c\",\"fields\":{\"n\":0}}}"), progress);
        assertEquals(2, ((JSONObject) ((Map) received.get(2)).get(c)).getInt("n"));
        // Completing channel connects the back end and lets the held commit go through; only
        // rooms/c is stored there, with n = 2.
        channel.setResult(backend);
        Tasks.await(write.getTask());
        assertEquals(Set.of("projects/p/databases/d/documents/rooms/c"), backend.documents.keySet());
        assertEquals(2L, backend.documents.get("projects/p/databases/d/documents/rooms/c").get("n").value);
        // After the acknowledgment nothing remains pending: alice's pending writes, the mutation
        // queue and the overlays are all empty.
        assertTrue(((Map) coordinator.pendingWrites.get("alice")).isEmpty() && cache.mutationQueue.batches.isEmpty()
                && cache.documentOverlays.overlays.isEmpty());
        model.DocVersion acknowledged = cache.remoteDocuments.readTimes.get(c);
        assertEquals(model.MutableDoc.DELETED, cache.remoteDocuments.get(a).state);
        // The acknowledgment gives rooms/c and the deleted rooms/a the same version, later than
        // bundle b2's create time of 6.
        assertTrue(acknowledged.compareTo(at(6)) > 0 && acknowledged.equals(cache.remoteDocuments.get(a).version));
        assertEquals(acknowledged, cache.remoteDocuments.get(c).version);
        changes = (Map) received.get(3);
        assertTrue(changes.containsKey(a) && changes.get(a) == null && ((JSONObject) changes.get(c)).getInt("n") == 2);

        // An older bundle leaves the newer cached document.
        load(bundle("{\"metadata\":{\"id\":\"b3\",\"createTime\":7,\"totalDocuments\":1,\"totalBytes\":90}}",
                "{\"document\":{\"name\":\"rooms/c\",\"fields\":{\"n\":0}}}"), progress);
        assertEquals(2, cache.remoteDocuments.get(c).data.get("n"));

        // Listened targets survive collection, and c, which one holds; a released target is gone.
        holder.TargetSlot first = new holder.TargetSlot(), second = new holder.TargetSlot();
        sync.QueryTarget target = new sync.QueryTarget("rooms", null, null, null, -1, null, null);
        cache.persistence.runInTransaction("Allocate target", new BackgroundTask(cache, first, target, 19));
        cache.persistence.runInTransaction("Allocate target", new BackgroundTask(cache, second, target, 19));
        // Consecutive allocations give target ids two apart.
        assertEquals(first.targetId + 2, second.targetId);
        cache.targetCache.viewReferences.keysByTargetId.put(first.targetId, Set.of(c));
        // Garbage collection through CallbackDispatcher kind 21 removes rooms/a, which no target
        // holds, and keeps c, which the first target's view references name; both targets stay
        // active.
        new CallbackDispatcher(21, cache, new localstore.GcScheduler(new gcparams.LruParams(0, 100, 10),
                new localstore.LruDelegate(cache))).get();
        assertEquals(Set.of(c), cache.remoteDocuments.documents.keySet());
        assertEquals(2, cache.activeTargets.size());
        // DispatchTask with the second target id releases that target, leaving one entry in
        // targetDataById while the first target's data stays active.
        new ui.theme.DispatchTask(cache.targetCache, second.targetId, 2).run();
        assertEquals(1, cache.targetCache.targetDataById.size());
        assertSame(first.targetData, cache.activeTargets.get(first.targetId));
    }

    @Test
    public void heldBundleCompletesAtOnceAndBrokenOneFails() throws Exception {
        // Metadata for b1 with a later time of 9 is already saved, so loading b1 created at 5
        // finishes at once: one progress report, bytesLoaded equal to the bundle's totalBytes of
        // 80, and no documents written.
        cache.bundleCache.saveBundleMetadata(new bundle.BundleMeta("b1", at(9)));
        List<store.LoadProgress> progress = new ArrayList<>();
        store.BundleLoadTask held = load(bundle("{\"metadata\":{\"id\":\"b1\",\"createTime\":5,\"totalDocuments\":1,"
                + "\"totalBytes\":80}}", "{\"document\":{\"name\":\"rooms/a\",\"fields\":{}}}"), progress);
        assertEquals(1, progress.size());
        assertEquals(80L, ((store.LoadProgress) held.completion.getTask().getResult()).bytesLoaded);
        assertTrue(cache.remoteDocuments.documents.isEmpty());

        // Reset so the next check proves that this failing load still closes its stream.
        closed = false;
        Task broken = load(bundle("{\"document\":{}}"), progress).completion.getTask();
        // A bundle made of a bare, empty document element fails the load with INVALID_ARGUMENT.
        assertEquals(store.ErrorCode.INVALID_ARGUMENT, ((store.StoreException) broken.getException()).code);
        assertTrue(closed);
    }

    @Test(expected = IllegalStateException.class)
    public void writeWithoutSyncCallbackFails() {
        // With coordinator.callback unset, kind 18 throws IllegalStateException, even for an empty
        // list of changes.
        new BackgroundTask(client, new ArrayList<>(), new TaskCompletionSource(), 18).run();
    }

    @Test
    public void callTaskMirrorsTheCallablesTask() {
        TaskCompletionSource result = new TaskCompletionSource();
        // Kind 20 calls the callable on the given executor, here inline, and completes result with
        // the outcome of the Task it returns, whether success or exception.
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
        // A callable that returns something other than a Task fails with ClassCastException; one
        // that throws an Error such as AssertionError fails with IllegalStateException.
        new BackgroundTask((java.util.concurrent.Callable) () -> "plain", null, notTask, 20).run();
        assertTrue(notTask.getTask().getException() instanceof ClassCastException);

        TaskCompletionSource error = new TaskCompletionSource();
        new BackgroundTask((java.util.concurrent.Callable) () -> {
            throw new AssertionError();
        }, null, error, 20).run();
        assertTrue(error.getTask().getException() instanceof IllegalStateException);
    }
}
