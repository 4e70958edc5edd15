package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.metrics.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import analytics.EventCollector;
import analytics.EventStamp;
import core.MediaTimeline;
import core.TrackFormat;
import media.*;
import playback.PlaybackEngine;
import playback.PlayerFailure;
import playback.PlayerImpl;
import source.PeriodKey;
import ui.theme.ColorStateHolder;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherPlaybackTest {
    private final List<Object> reported = new ArrayList<>();
    private final EventCollector collector = new PlaybackEngine().eventCollector;
    private MediaTimeline timeline = new MediaTimeline("a", "b");
    private MetricsReporter reporter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Records what reaches the media-metrics system service.
        ReflectionHelpers.setField(context.getSystemService(MediaMetricsManager.class), "mService",
                Proxy.newProxyInstance(IMediaMetricsManager.class.getClassLoader(), new Class<?>[]{IMediaMetricsManager.class},
                        (proxy, method, args) -> method.getName().startsWith("report") && reported.add(args[1]) ? null : "id"));
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        reporter = new MetricsReporter(context);
        timeline.durationMs = 60_000;
    }

    private static TrackFormat format(int width, int height, DrmData drmData) {
        FormatBuilder builder = new FormatBuilder();
        builder.width = width;
        builder.height = height;
        builder.drmInitData = drmData;
        return new TrackFormat(builder);
    }

    private static PlayerImpl player(PlaybackFailure error, TrackGroupInfo... groups) {
        return new PlayerImpl(Looper.getMainLooper(),
                new PlayerImpl.PlaybackInfo(new PlayerImpl.TrackSelectorResult(new TrackSet(groups)), 3, true, 0, error));
    }

    private void onEvents(PlayerImpl player, int... events) {
        for (int event : events) {
            collector.sendEvent(new EventStamp(0, timeline, 0, new PeriodKey(timeline.periodUids.get(0), -1)), event, null);
        }
        new CallbackDispatcher(0, collector, player).onEvents(reporter, new EventFlags(events));
    }

    private <T> T last(Class<T> type) {
        return reported.stream().filter(type::isInstance).map(type::cast).reduce((first, second) -> second).get();
    }

    @Test
    public void reportsSessionTracksNetworkStateAndMetrics() {
        TrackFormat video = format(1280, 720, new DrmData(new DrmData.SchemeData(MediaConstants.WIDEVINE_UUID)));
        PlayerImpl player = player(null, new TrackGroupInfo(new FormatGroup(video), 2, new boolean[]{true}));
        reporter.pendingVideoFormat = new ColorStateHolder(video, 0, "session-1", 1);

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
    }

    @Test
    public void timelineChangeFinishesSessionOfRemovedPeriod() {
        PlayerImpl player = player(null);
        onEvents(player, 0);
        timeline = new MediaTimeline("b");
        onEvents(player, 0);

        assertEquals(1, reporter.sessionManager.sessions.size());
        assertEquals("session-2", reporter.sessionManager.currentSessionId);
        assertEquals(PlaybackMetrics.PLAYBACK_TYPE_VOD, last(PlaybackMetrics.class).getPlaybackType());
    }

    private PlaybackErrorEvent reportError(PlaybackFailure failure) {
        reporter.pendingError = failure;
        onEvents(player(failure), 10);
        assertNull(reporter.pendingError);
        return last(PlaybackErrorEvent.class);
    }

    @Test
    public void mapsPendingErrorsToErrorCodes() {
        PlaybackErrorEvent badStatus = reportError(new PlaybackFailure("http", new datasource.BadResponseException(404), 2004));
        assertEquals(PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS, badStatus.getErrorCode());
        assertEquals(404, badStatus.getSubErrorCode());
        assertEquals(PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED, reportError(new PlaybackFailure("drm",
                new drm.DrmFailure(new NotProvisionedException("x")), 6000)).getErrorCode());
        assertEquals(PlaybackErrorEvent.ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                reportError(new PlayerFailure(new IllegalStateException(), 4000, 1, 3)).getErrorCode());
        assertEquals(PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED, reportError(new PlaybackFailure("crypto",
                new MediaCodec.CryptoException(MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE, "x"), 6000)).getErrorCode());
        assertEquals(PlaybackStateEvent.STATE_FAILED, last(PlaybackStateEvent.class).getState());
    }

    @Test
    public void invokeKind0FillsPendingVideoSize() {
        reporter.pendingVideoFormat = new ColorStateHolder(format(-1, -1, null), 3, "session-1", 1);

        new CallbackDispatcher(0, null, new VideoDimensions(640, 360)).invoke(reporter);

        TrackFormat filled = (TrackFormat) reporter.pendingVideoFormat.value;
        assertEquals(640, filled.width);
        assertEquals(360, filled.height);
        assertEquals(3, reporter.pendingVideoFormat.index);
        assertEquals("session-1", reporter.pendingVideoFormat.data);
    }
}
