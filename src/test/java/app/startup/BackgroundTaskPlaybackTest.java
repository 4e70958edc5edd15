package app.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import analytics.EventCollector;
import analytics.FormatEvent;

import androidx.fragment.app.f_2;
import androidx.fragment.app.l1_2;
import androidx.fragment.app.q1_2;

import collect.ListBuilder;

import common.PeriodQueueTracker;

import core.MediaTimeline;
import core.TrackFormat;

import drm.ListenerTarget;

import holders.EventDispatcher;
import holders.Holder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import media.Command;
import media.Options;
import media.OutputWriter;
import media.Service;
import media.Session;
import media.SessionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.ComponentListener;
import playback.DecoderEvaluation;
import playback.ListenerHolder;
import playback.PlaybackEngine;
import playback.SourceList;

import render.FrameHandler;

import source.EventTarget;
import source.LoadInfo;
import source.PeriodKey;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskPlaybackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PlaybackEngine engine = new PlaybackEngine();
    private final PeriodKey periodA = new PeriodKey("a", -1);
    private final PeriodKey periodB = new PeriodKey("b", -1);
    /** Each event the collector sends: stamp, code, event. */
    private final List<Object[]> events = new ArrayList<>();

    {
        engine.eventCollector.listeners.add((stamp, code, event) -> events.add(new Object[] {stamp, code, event}));
    }

    @Test
    public void kind1EndsViewTransitionAndCompletesEffect() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        container.addView(view);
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
        shadowOf(Looper.getMainLooper()).idle();
        Rect epicenter = new Rect();

        new BackgroundTask(new l1_2(), view, epicenter, 3).run();

        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        assertEquals(visible, epicenter);
    }

    @Test
    public void kind4UpdatesPeriodQueue() {
        engine.timeline = new MediaTimeline("a", "b");
        engine.periodIndex = 1;
        PeriodQueueTracker tracker = engine.eventCollector.queueTracker;
        tracker.refresh(engine.timeline);

        new BackgroundTask(new ListenerHolder(engine.eventCollector), new ListBuilder().add(periodA).add(periodB),
                periodB, 4).run();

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
        new BackgroundTask(new OutputWriter(broken, new OutputWriter.Owner()), new byte[] {1}, null, 9).run();
    }
}
