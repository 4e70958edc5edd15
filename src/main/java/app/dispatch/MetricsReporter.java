package app.dispatch;

import android.content.Context;
import android.media.MediaDrm;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;

import analytics.EventStamp;
import core.MediaTimeline;
import core.TrackFormat;
import media.PlaybackFailure;
import source.PeriodKey;
import ui.theme.ColorStateHolder;

/**
 * Reports a player's playback to a media-metrics PlaybackSession of Android's
 * MediaMetricsManager. Event times are relative to startTimeMs. A pending format holder keeps the
 * format as value, the change reason as index and the session id as data.
 */
public class MetricsReporter implements PlaybackListener, SessionCallbacks {
    public final Context context;
    public final PlaybackSession playbackSession;
    public final long startTimeMs;
    public final SessionManager sessionManager;
    public int discontinuityReason;
    /** The metrics of the session metricsSessionId, null while no session is active. */
    public PlaybackMetrics.Builder metricsBuilder;
    private String metricsSessionId;
    public int audioUnderruns;
    public PlaybackFailure pendingError;
    /** 4 when the failed load was a manifest load. */
    public int ioErrorType;
    public boolean reportedEventsForSession;
    public TrackFormat currentVideoFormat;
    public TrackFormat currentAudioFormat;
    public TrackFormat currentTextFormat;
    public ColorStateHolder pendingVideoFormat;
    public ColorStateHolder pendingAudioFormat;
    public ColorStateHolder pendingTextFormat;
    public int networkType;
    public boolean isSeeking;
    public boolean hasFatalError;
    /** The last reported PlaybackStateEvent state; 0 before the first. */
    public int playbackState;

    public MetricsReporter(Context context) {
        this.context = context.getApplicationContext();
        playbackSession = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
        startTimeMs = SystemClock.elapsedRealtime();
        sessionManager = new SessionManager(this);
    }

    /** The session that was active is reported and its counters reset before the new one starts. */
    @Override
    public void onSessionActive(EventStamp eventTime, String sessionId) {
        if (metricsSessionId != null) {
            onSessionFinished(eventTime, metricsSessionId);
        }
        metricsSessionId = sessionId;
        metricsBuilder = new PlaybackMetrics.Builder();
        updateTimeline(eventTime.timeline, eventTime.period);
    }

    /** Reports the metrics of the finished session, if it is the active one and reported anything. */
    @Override
    public void onSessionFinished(EventStamp eventTime, String sessionId) {
        if (!sessionId.equals(metricsSessionId)) {
            return;
        }
        if (reportedEventsForSession) {
            metricsBuilder.setAudioUnderrunCount(audioUnderruns);
            playbackSession.reportPlaybackMetrics(metricsBuilder.build());
        }
        metricsBuilder = null;
        metricsSessionId = null;
        audioUnderruns = 0;
        reportedEventsForSession = false;
    }

    /** Sets the media duration and playback type when the period is in the timeline. */
    public void updateTimeline(MediaTimeline timeline, PeriodKey period) {
        if (period == null || !timeline.periodUids.contains(period.periodUid)) {
            return;
        }
        if (timeline.durationMs == -1) {
            metricsBuilder.setPlaybackType(PlaybackMetrics.PLAYBACK_TYPE_LIVE);
        } else {
            metricsBuilder.setPlaybackType(PlaybackMetrics.PLAYBACK_TYPE_VOD).setMediaDurationMillis(timeline.durationMs);
        }
        reportedEventsForSession = true;
    }

    /** The PlaybackErrorEvent code for a MediaDrm error code. */
    public static int drmErrorCode(int platformErrorCode) {
        switch (platformErrorCode) {
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
                return PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_STATE:
                return PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY:
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY:
            case MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED:
            case MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED:
                return PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
            case MediaDrm.ErrorCodes.ERROR_INIT_DATA:
            case MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE:
                return PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
            default:
                return PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
        }
    }

    /** Reports that the track of the type (0 audio, 1 video, 2 text) changed to the format, or turned off for null. */
    public void reportTrackChange(int trackType, long elapsedRealtimeMs, TrackFormat format, int reason) {
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(trackType)
                .setTimeSinceCreatedMillis(elapsedRealtimeMs - startTimeMs);
        if (format == null) {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
        } else {
            // Reasons 1 initial, 2 manual and 3 adaptive; TrackChangeEvent numbers them one higher.
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON)
                    .setTrackChangeReason(reason >= 1 && reason <= 3 ? reason + 1
                            : reason == 0 ? TrackChangeEvent.TRACK_CHANGE_REASON_UNKNOWN : TrackChangeEvent.TRACK_CHANGE_REASON_OTHER);
            if (format.width != -1) {
                builder.setWidth(format.width);
            }
            if (format.height != -1) {
                builder.setHeight(format.height);
            }
            if (format.sampleMimeType != null) {
                builder.setSampleMimeType(format.sampleMimeType);
            }
        }
        reportedEventsForSession = true;
        playbackSession.reportTrackChangeEvent(builder.build());
    }

    /** Whether a pending format exists and belongs to the current session. */
    public boolean canReportPendingFormat(ColorStateHolder pending) {
        return pending != null && sessionManager.currentSessionId != null
                && sessionManager.currentSessionId.equals(pending.data);
    }
}
