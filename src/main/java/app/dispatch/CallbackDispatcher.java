/*
 * Routes many unrelated callback interfaces through one small object that holds an integer `kind`,
 * a `target` and an `argument`. Each interface method casts `target` and `argument` to the types
 * its branch expects, so a caller must pair a kind with the interface method that handles it. The
 * largest path, `onEvents`, turns a batch of player events into session updates and
 * `PlaybackSession` reports: DRM type, errors, track changes, network type and playback state.
 * Other branches work on document-store transactions, named queries, LRU garbage collection, batch
 * acknowledgement, aggregation results, config fetch status, upload cleanup, extractor creation
 * and video or text track candidates. `onComplete` kind 20 chains a new instance of kind 19 onto
 * the commit it starts.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.protobuf.InvalidProtocolBufferException;

import app.startup.BackgroundTask;
import ui.theme.ColorStateHolder;
import firestore.ClickCallback;

import collect.Capacity;
import collect.ImmutableList;
import collect.Selection;
import collect.NodeIterator;

import firestore.ActivityListener;
import firestore.Job;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import firestoreproto.KeyMapBuilder;
import firestoreproto.ProtoValue;
import com.google.protobuf.ByteString;

import media.TrackGroupInfo;
import media.TrackSet;
import media.VideoDimensions;
import media.ErrorInfo;
import media.ParseFailure;
import media.PlaybackFailure;
import media.PlayerHandle;
import core.MediaTimeline;
import media.FormatGroup;

import rpc.Channel;
import rpc.MethodSpec;

import playback.PlayerImpl;

/**
 * Dispatches many small callbacks over one stored target and argument;
 * {@code kind} selects which behaviour runs.
 */
public final class CallbackDispatcher implements mediautil.AnalyticsListener, mediautil.SessionListener, extractor.ExtractorsFactory, trackselection.TrackSelectionFactory, transportsync.Mapper, inject.Forwarder, Continuation, OnCompleteListener, async.Supplier, async.Handler {

    /**
     * Picks the branch inside whichever interface method is called. The same number means
     * different things in different methods: 0 is a transaction listener in `apply` but a
     * video-size update in `invoke`. Any unlisted value falls through to that method's default
     * branch.
     */
    public final int kind;
    /**
     * The object the callback works on. Its runtime type must match what the chosen kind's branch
     * casts it to, or a `ClassCastException` follows.
     */
    public final Object target;
    /**
     * A second captured value, cast per kind just like `target`. Some branches read its fields
     * directly, so a null here fails there.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them. Mismatches only show up when the interface
     * method runs.
     */
    public CallbackDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }


    /**
     * Processes one batch of analytics events for a `MetricsReporter` in a fixed order. It updates
     * sessions, timeline and DRM type, the audio underrun count, any pending error, track formats,
     * network type and playback state, and finally finishes sessions when flag 1028 is set. Every
     * event built in one call uses the same `elapsedRealtime`.
     */
    @Override
    public void onEvents(Object listener, media.EventFlags events) {
        analytics.EventCollector eventCollector = (analytics.EventCollector) target;
        PlayerHandle exoPlayer = (PlayerHandle) argument;
        PlaybackListener eventListener = (PlaybackListener) listener;

        // Per-event `EventStamp`s kept by the collector and keyed by event id.
        SparseArray<analytics.EventStamp> eventTimes =
                eventCollector.eventTimes;
        // Every event in the batch must have a stored EventStamp; getClass() throws on a missing
        // one.
        SparseArray<analytics.EventStamp> filteredEvents = new SparseArray<>(events.size());
        for (int i = 0; i < events.size(); i++) {
            int event = events.get(i);
            analytics.EventStamp eventTime = eventTimes.get(event);
            eventTime.getClass();
            filteredEvents.append(event, eventTime);
        }
        // The listener must be a `MetricsReporter`. An empty batch returns after the copy loop, so
        // nothing is reported and no state changes for it.
        MetricsReporter reporter = (MetricsReporter) eventListener;
        if (events.size() == 0) {
            return;
        }
        // Each event updates the session manager in batch order. Event 0 rebuilds sessions against
        // a new timeline, event 11 applies the reporter's discontinuity reason, and every other id
        // goes through `updateSessions`.
        for (int i = 0; i < events.size(); i++) {
            int event = events.get(i);
            analytics.EventStamp eventTime = filteredEvents.get(event);
            eventTime.getClass();
            if (event == 0) {
                SessionManager sessionManager = reporter.sessionManager;
                // Swapping the timeline and pruning sessions happen under the manager's lock, so
                // no other holder of that lock sees the new timeline before the stale sessions are
                // gone.
                synchronized (sessionManager) {
                    sessionManager.callbacks.getClass();
                    // The old timeline is kept so each session can try to map itself from the old
                    // timeline to the new one.
                    MediaTimeline previousTimeline = sessionManager.currentTimeline;
                    sessionManager.currentTimeline = eventTime.timeline;
                    Iterator iterator = sessionManager.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        SessionDescriptor session = (SessionDescriptor) iterator.next();
                        // A session survives only if it resolves onto the new timeline and is not
                        // finished at this event's time. Any other session is removed from the
                        // map.
                        if (session.tryResolveToTimeline(previousTimeline, sessionManager.currentTimeline)
                                && !session.isFinishedAt(eventTime)) {
                            continue;
                        }
                        iterator.remove();
                        // Only created sessions get `onSessionFinished`. If the removed session is
                        // the current one, it is cleared first.
                        if (session.isCreated) {
                            if (session.sessionId.equals(sessionManager.currentSessionId)) {
                                sessionManager.clearCurrentSession(session);
                            }
                            ((MetricsReporter) sessionManager.callbacks).onSessionFinished(eventTime, session.sessionId);
                        }
                    }
                    // Runs after pruning, so the current session is chosen only from the sessions
                    // that remain.
                    sessionManager.updateCurrentSession(eventTime);
                }
            } else if (event == 11) {
                reporter.sessionManager.updateSessionsWithDiscontinuity(eventTime, reporter.discontinuityReason);
            } else {
                reporter.sessionManager.updateSessions(eventTime);
            }
        }
        // Read once. Every event sent below reports `elapsedRealtime - startTimeMs`; for example,
        // a start of 1000 ms and a clock of 4500 ms give 3500 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The timeline is pushed into the metrics builder only while a builder exists.
        if (events.flags.get(0)) {
            analytics.EventStamp eventTime = filteredEvents.get(0);
            eventTime.getClass();
            if (reporter.metricsBuilder != null) {
                reporter.updateTimeline(eventTime.timeline, eventTime.period);
            }
        }
        // The DRM type is set only when flag 2 is present and a metrics builder exists.
        if (events.flags.get(2) && reporter.metricsBuilder != null) {
            PlayerImpl playerImpl = (PlayerImpl) exoPlayer;
            playerImpl.checkThread();
            // `checkThread` runs before each read of `playbackInfo`. The track groups are walked
            // in list order.
            NodeIterator groups = playerImpl.playbackInfo.trackSelectorResult.tracks.groups.listIterator(0);
            media.DrmData drmData;
            // Find the DRM data of the first selected format that has any.
            outer: while (true) {
                if (!groups.hasNext()) {
                    drmData = null;
                    break;
                }
                TrackGroupInfo group = (TrackGroupInfo) groups.next();
                for (int i = 0; i < group.length; i++) {
                    if (group.selected[i]) {
                        drmData = group.group.formats[i].drmInitData;
                        if (drmData != null) {
                            break outer;
                        }
                    }
                }
            }
            // The first scheme whose UUID is Widevine, PlayReady or ClearKey decides the type, and
            // unknown UUIDs are skipped. For schemes [unknown, PlayReady], i=0 is skipped and i=1
            // gives DRM_TYPE_PLAY_READY. If none match, DRM_TYPE_OTHER is set. `setDrmType` is
            // called exactly once.
            if (drmData != null) {
                PlaybackMetrics.Builder metricsBuilder = reporter.metricsBuilder;
                int i = 0;
                while (true) {
                    int drmType;
                    if (i < drmData.schemeDataCount) {
                        UUID uuid = drmData.schemeDatas[i].uuid;
                        if (uuid.equals(media.MediaConstants.WIDEVINE_UUID)) {
                            drmType = PlaybackMetrics.DRM_TYPE_WIDEVINE_L1;
                        } else if (uuid.equals(media.MediaConstants.PLAYREADY_UUID)) {
                            drmType = PlaybackMetrics.DRM_TYPE_PLAY_READY;
                        } else {
                            if (!uuid.equals(media.MediaConstants.CLEARKEY_UUID)) {
                                i++;
                                continue;
                            }
                            drmType = PlaybackMetrics.DRM_TYPE_CLEARKEY;
                        }
                    } else {
                        drmType = PlaybackMetrics.DRM_TYPE_OTHER;
                    }
                    mediautil.MetricsCompat.setDrmType(metricsBuilder, drmType);
                    break;
                }
            }
        }
        // Flag 1011 only bumps the underrun counter here.
        if (events.flags.get(1011)) {
            reporter.audioUnderruns++;
        }
        // A pending error is mapped to a `PlaybackErrorEvent` code and subcode, reported once,
        // then cleared.
        PlaybackFailure pendingError = reporter.pendingError;
        if (pendingError != null) {
            // Decides between the manifest and container parsing codes for the parse-type IO
            // causes further down.
            boolean isManifestError = reporter.ioErrorType == 4;
            int errorCode = pendingError.errorCode;
            ErrorInfo errorInfo;
            // Error code 1001 is reported as ERROR_PLAYER_REMOTE without looking at the cause.
            if (errorCode == 1001) {
                errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_PLAYER_REMOTE, 0, 0);
            } else {
                int formatSupport;
                boolean isRendererError;
                // Only a `PlayerFailure` of type 1 counts as a renderer error. Its format support
                // value is used only in the renderer branches below.
                if (pendingError instanceof playback.PlayerFailure) {
                    playback.PlayerFailure playerFailure = (playback.PlayerFailure) pendingError;
                    if (playerFailure.type == 1) {
                        isRendererError = true;
                    } else {
                        isRendererError = false;
                    }
                    formatSupport = playerFailure.rendererFormatSupport;
                } else {
                    formatSupport = 0;
                    isRendererError = false;
                }
                Throwable cause = pendingError.getCause();
                // A pending error other than 1001 must carry a cause. A null cause throws here.
                cause.getClass();
                // IO causes are checked in this order: a bad HTTP response (its status goes into
                // the subcode), then bad content type or parse failures (parsing codes), then HTTP
                // or UDP source errors (network codes), and finally the remaining IO kinds.
                if (cause instanceof IOException) {
                    if (cause instanceof datasource.BadResponseException) {
                        datasource.BadResponseException badResponse = (datasource.BadResponseException) cause;
                        errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS, badResponse.responseCode, 0);
                    } else if (!(cause instanceof datasource.BadContentTypeException) && !(cause instanceof ParseFailure)) {
                        boolean isHttpError = cause instanceof datasource.HttpSourceException;
                        if (!isHttpError && !(cause instanceof datasource.UdpSourceException)) {
                            // Among non-network IO causes, error code 1002 wins over any cause
                            // type.
                            if (errorCode == 1002) {
                                errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_PLAYER_BEHIND_LIVE_WINDOW, 0, 0);
                            } else if (cause instanceof drm.DrmFailure) {
                                Throwable drmCause = cause.getCause();
                                drmCause.getClass();
                                // Each platform exception class is only tested on an SDK level
                                // where it exists. A `MediaDrmStateException` subcode parsed from
                                // its diagnostics is kept as the subcode and also mapped to the
                                // main code through `drmErrorCode`.
                                int sdkInt = mediautil.Platform.SDK_INT;
                                if (sdkInt >= 21 && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                    int subCode = mediautil.Platform.errorCodeFromDiagnostics(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                    int drmErrorCode = MetricsReporter.drmErrorCode(subCode);
                                    errorInfo = new ErrorInfo(drmErrorCode, subCode, 0);
                                } else if (sdkInt >= 23 && drmCause instanceof MediaDrmResetException) {
                                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR, 0, 0);
                                } else if (drmCause instanceof NotProvisionedException) {
                                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED, 0, 0);
                                } else if (drmCause instanceof DeniedByServerException) {
                                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DRM_DEVICE_REVOKED, 0, 0);
                                } else if (drmCause instanceof drm.DrmContentException) {
                                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED, 0, 0);
                                } else {
                                    // Any other DRM cause becomes ERROR_DRM_CONTENT_ERROR if it is
                                    // a keys-expired exception, otherwise ERROR_DRM_OTHER.
                                    int code = drmCause instanceof drm.DrmKeysExpiredException
                                            ? PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR : PlaybackErrorEvent.ERROR_DRM_OTHER;
                                    errorInfo = new ErrorInfo(code, 0, 0);
                                }
                            } else if (cause instanceof datasource.FileSourceException && cause.getCause() instanceof FileNotFoundException) {
                                // Handles a file source failure that wraps
                                // `FileNotFoundException`. An `ErrnoException` with EACCES two
                                // levels down means no permission; anything else means file not
                                // found.
                                Throwable fileCause = cause.getCause();
                                fileCause.getClass();
                                Throwable rootCause = fileCause.getCause();
                                errorInfo = mediautil.Platform.SDK_INT >= 21 && rootCause instanceof ErrnoException
                                        && ((ErrnoException) rootCause).errno == OsConstants.EACCES
                                        ? new ErrorInfo(PlaybackErrorEvent.ERROR_IO_NO_PERMISSION, 0, 0)
                                        : new ErrorInfo(PlaybackErrorEvent.ERROR_IO_FILE_NOT_FOUND, 0, 0);
                            } else {
                                errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_IO_OTHER, 0, 0);
                            }
                        } else if (mediautil.NetworkTypeWatcher.getInstance(reporter.context).getNetworkType() == 1) {
                            // A watcher network type of 1 turns HTTP and UDP failures into
                            // "network unavailable" before the cause is inspected. The same value
                            // becomes NETWORK_TYPE_OFFLINE in the switch below.
                            errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_IO_NETWORK_UNAVAILABLE, 0, 0);
                        } else {
                            // The wrapped cause picks the code: DNS failure, connection timeout,
                            // an `HttpSourceException` of type 1 (connection failed), or else
                            // connection closed.
                            Throwable networkCause = cause.getCause();
                            if (networkCause instanceof UnknownHostException) {
                                errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_IO_DNS_FAILED, 0, 0);
                            } else if (networkCause instanceof SocketTimeoutException) {
                                errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_IO_CONNECTION_TIMEOUT, 0, 0);
                            } else if (isHttpError && ((datasource.HttpSourceException) cause).type == 1) {
                                errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_IO_NETWORK_CONNECTION_FAILED, 0, 0);
                            } else {
                                errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_IO_CONNECTION_CLOSED, 0, 0);
                            }
                        }
                    } else {
                        // `ioErrorType` 4 gives the manifest code. Any other value gives the
                        // container code.
                        errorInfo = new ErrorInfo(isManifestError
                                ? PlaybackErrorEvent.ERROR_PARSING_MANIFEST_MALFORMED : PlaybackErrorEvent.ERROR_PARSING_CONTAINER_MALFORMED, 0, 0);
                    }
                } else if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                    // For renderer errors, format support 0 or 1 maps to unsupported, 3 to exceeds
                    // capabilities and 2 to DRM scheme unsupported. Only after these checks are
                    // the decoder, audio and crypto causes tested.
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DECODING_FORMAT_UNSUPPORTED, 0, 0);
                } else if (isRendererError && formatSupport == 3) {
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES, 0, 0);
                } else if (isRendererError && formatSupport == 2) {
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED, 0, 0);
                } else if (cause instanceof codec.DecoderInitException) {
                    // The decoder's diagnostic string is parsed into the subcode.
                    int subCode = mediautil.Platform.errorCodeFromDiagnostics(((codec.DecoderInitException) cause).diagnosticInfo);
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DECODER_INIT_FAILED, subCode, 0);
                } else if (cause instanceof codec.CodecDecodeException) {
                    codec.CodecDecodeException decodeException = (codec.CodecDecodeException) cause;
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DECODING_FAILED, decodeException.errorCode, 0);
                } else if (cause instanceof OutOfMemoryError) {
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_DECODING_FAILED, 0, 0);
                } else if (cause instanceof audiosink.AudioInitException) {
                    audiosink.AudioInitException initException = (audiosink.AudioInitException) cause;
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_AUDIO_TRACK_INIT_FAILED, initException.errorCode, 0);
                } else if (cause instanceof audiosink.AudioWriteException) {
                    audiosink.AudioWriteException writeException = (audiosink.AudioWriteException) cause;
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_AUDIO_TRACK_WRITE_FAILED, writeException.errorCode, 0);
                } else if (cause instanceof MediaCodec.CryptoException) {
                    // The crypto error code is both mapped to a DRM code and kept as the subcode.
                    int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                    int drmErrorCode = MetricsReporter.drmErrorCode(cryptoErrorCode);
                    errorInfo = new ErrorInfo(drmErrorCode, cryptoErrorCode, 0);
                } else {
                    errorInfo = new ErrorInfo(PlaybackErrorEvent.ERROR_PLAYER_OTHER, 0, 0);
                }
            }
            // The error event is sent, the session is marked as having reported events, and
            // `pendingError` is cleared so a later batch does not send it again.
            MetricsApi.checkErrorEventApi();
            PlaybackErrorEvent event = MetricsApi.newErrorEventBuilder().setTimeSinceCreatedMillis(elapsedRealtime - reporter.startTimeMs)
                    .setErrorCode(errorInfo.code).setSubErrorCode(errorInfo.subCode).setException(pendingError).build();
            reporter.playbackSession.reportPlaybackErrorEvent(event);
            reporter.reportedEventsForSession = true;
            reporter.pendingError = null;
        }
        // Every path through the block below leaves this at STATE_SUPPRESSED_BUFFERING. It is used
        // only in the buffering branch of the state choice.
        int candidateState;
        if (events.flags.get(2)) {
            PlayerImpl playerImpl = (PlayerImpl) exoPlayer;
            playerImpl.checkThread();
            TrackSet tracks = playerImpl.playbackInfo.trackSelectorResult.tracks;
            // Track types 2, 1 and 3 are the ones checked against video, audio and text formats
            // below.
            boolean hasVideo = tracks.isTypeSelected(2);
            boolean hasAudio = tracks.isTypeSelected(1);
            boolean hasText = tracks.isTypeSelected(3);
            // When at least one type is selected, each unselected type that still has a current
            // format has it cleared, and a track change with a null format is reported. With
            // nothing selected, no formats are cleared.
            if (hasVideo || hasAudio || hasText) {
                if (!hasVideo) {
                    if (mediautil.Platform.areEqual(reporter.currentVideoFormat, null)) {
                        candidateState = PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
                    } else {
                        int reason = reporter.currentVideoFormat == null ? 1 : 0;
                        reporter.currentVideoFormat = null;
                        candidateState = PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
                        reporter.reportTrackChange(TrackChangeEvent.TRACK_TYPE_VIDEO, elapsedRealtime, null, reason);
                    }
                } else {
                    candidateState = PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
                }
                if (!hasAudio && !mediautil.Platform.areEqual(reporter.currentAudioFormat, null)) {
                    int reason = reporter.currentAudioFormat == null ? 1 : 0;
                    reporter.currentAudioFormat = null;
                    reporter.reportTrackChange(TrackChangeEvent.TRACK_TYPE_AUDIO, elapsedRealtime, null, reason);
                }
                if (!hasText && !mediautil.Platform.areEqual(reporter.currentTextFormat, null)) {
                    int reason = reporter.currentTextFormat == null ? 1 : 0;
                    reporter.currentTextFormat = null;
                    reporter.reportTrackChange(TrackChangeEvent.TRACK_TYPE_TEXT, elapsedRealtime, null, reason);
                }
            } else {
                candidateState = PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
            }
        } else {
            candidateState = PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
        }
        // A pending video format is reported only when `canReportPendingFormat` allows it and its
        // height is known. A height of -1 stays pending until `invoke` kind 0 fills in the
        // dimensions.
        if (reporter.canReportPendingFormat(reporter.pendingVideoFormat)) {
            ColorStateHolder pendingVideo = reporter.pendingVideoFormat;
            core.TrackFormat format = (core.TrackFormat) pendingVideo.value;
            if (format.height != -1) {
                int reason = pendingVideo.index;
                if (!mediautil.Platform.areEqual(reporter.currentVideoFormat, format)) {
                    // With no current format and reason 0, the reported reason becomes 1;
                    // otherwise the stored reason is used. A pending format equal to the current
                    // one sends no event but is still cleared.
                    int trackReason = reporter.currentVideoFormat == null && reason == 0 ? 1 : reason;
                    reporter.currentVideoFormat = format;
                    reporter.reportTrackChange(TrackChangeEvent.TRACK_TYPE_VIDEO, elapsedRealtime, format, trackReason);
                }
                reporter.pendingVideoFormat = null;
            }
        }
        // Audio follows the video rule without the height check.
        if (reporter.canReportPendingFormat(reporter.pendingAudioFormat)) {
            ColorStateHolder pendingAudio = reporter.pendingAudioFormat;
            core.TrackFormat format = (core.TrackFormat) pendingAudio.value;
            int reason = pendingAudio.index;
            if (!mediautil.Platform.areEqual(reporter.currentAudioFormat, format)) {
                int trackReason = reporter.currentAudioFormat == null && reason == 0 ? 1 : reason;
                reporter.currentAudioFormat = format;
                reporter.reportTrackChange(TrackChangeEvent.TRACK_TYPE_AUDIO, elapsedRealtime, format, trackReason);
            }
            reporter.pendingAudioFormat = null;
        }
        // Text follows the same rule as audio.
        if (reporter.canReportPendingFormat(reporter.pendingTextFormat)) {
            ColorStateHolder pendingText = reporter.pendingTextFormat;
            core.TrackFormat format = (core.TrackFormat) pendingText.value;
            int reason = pendingText.index;
            if (!mediautil.Platform.areEqual(reporter.currentTextFormat, format)) {
                int trackReason = reporter.currentTextFormat == null && reason == 0 ? 1 : reason;
                reporter.currentTextFormat = format;
                reporter.reportTrackChange(TrackChangeEvent.TRACK_TYPE_TEXT, elapsedRealtime, format, trackReason);
            }
            reporter.pendingTextFormat = null;
        }
        int networkType;
        // Maps the watcher's value to a `NetworkEvent` type. Values 6 and 8 and anything outside 0
        // to 10 fall to NETWORK_TYPE_OTHER.
        switch (mediautil.NetworkTypeWatcher.getInstance(reporter.context).getNetworkType()) {
            case 0:
                networkType = NetworkEvent.NETWORK_TYPE_UNKNOWN;
                break;
            case 1:
                networkType = NetworkEvent.NETWORK_TYPE_OFFLINE;
                break;
            case 2:
                networkType = NetworkEvent.NETWORK_TYPE_WIFI;
                break;
            case 3:
                networkType = NetworkEvent.NETWORK_TYPE_2G;
                break;
            case 4:
                networkType = NetworkEvent.NETWORK_TYPE_3G;
                break;
            case 5:
                networkType = NetworkEvent.NETWORK_TYPE_4G;
                break;
            case 7:
                networkType = NetworkEvent.NETWORK_TYPE_ETHERNET;
                break;
            case 9:
                networkType = NetworkEvent.NETWORK_TYPE_5G_SA;
                break;
            case 10:
                networkType = NetworkEvent.NETWORK_TYPE_5G_NSA;
                break;
            default:
                networkType = NetworkEvent.NETWORK_TYPE_OTHER;
                break;
        }
        // A network event is sent only on a change, and `reporter.networkType` remembers the last
        // type sent.
        if (networkType != reporter.networkType) {
            reporter.networkType = networkType;
            MetricsApi.checkNetworkEventApi();
            NetworkEvent event = MetricsApi.newNetworkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - reporter.startTimeMs)
                    .build();
            reporter.playbackSession.reportNetworkEvent(event);
        }
        PlayerImpl playerImpl = (PlayerImpl) exoPlayer;
        playerImpl.checkThread();
        // The seeking flag is dropped as soon as the player state is no longer 2.
        if (playerImpl.playbackInfo.playbackState != 2) {
            reporter.isSeeking = false;
        }
        playerImpl.checkThread();
        // With no player error the fatal flag resets. With an error, it is set only when flag 10
        // is in this batch; otherwise it keeps its old value.
        if (playerImpl.playbackInfo.playbackError == null) {
            reporter.hasFatalError = false;
        } else if (events.flags.get(10)) {
            reporter.hasFatalError = true;
        }
        playerImpl.checkThread();
        // State is chosen by priority: seeking, then failed, then ended for player state 4, then
        // the branches below.
        int playerState = playerImpl.playbackInfo.playbackState;
        int newState;
        if (reporter.isSeeking) {
            newState = PlaybackStateEvent.STATE_SEEKING;
        } else if (reporter.hasFatalError) {
            newState = PlaybackStateEvent.STATE_FAILED;
        } else if (playerState == 4) {
            newState = PlaybackStateEvent.STATE_ENDED;
        } else {
            // STOPPED is the fallback. It survives only when player state 1 is seen after the
            // reporter has left STATE_NOT_STARTED.
            newState = PlaybackStateEvent.STATE_STOPPED;
            if (playerState == 2) {
                // In player state 2, a reporter still in NOT_STARTED, JOINING_FOREGROUND or
                // STOPPED moves to JOINING_FOREGROUND. Otherwise the result is paused buffering
                // without play-when-ready, buffering without suppression, or `candidateState` when
                // suppressed.
                int currentState = reporter.playbackState;
                if (currentState != PlaybackStateEvent.STATE_NOT_STARTED && currentState != PlaybackStateEvent.STATE_JOINING_FOREGROUND
                        && currentState != PlaybackStateEvent.STATE_STOPPED) {
                    if (!playerImpl.getPlayWhenReady()) {
                        newState = PlaybackStateEvent.STATE_PAUSED_BUFFERING;
                    } else {
                        playerImpl.checkThread();
                        if (playerImpl.playbackInfo.suppressionReason == 0) {
                            newState = PlaybackStateEvent.STATE_BUFFERING;
                        } else {
                            newState = candidateState;
                        }
                    }
                } else {
                    candidateState = PlaybackStateEvent.STATE_JOINING_FOREGROUND;
                    newState = candidateState;
                }
            } else {
                // Player state 3 gives PAUSED, SUPPRESSED or PLAYING. Any other state except the
                // STOPPED case keeps the reporter's current state, so no event follows.
                candidateState = PlaybackStateEvent.STATE_PLAYING;
                if (playerState != 3) {
                    if (playerState != 1 || reporter.playbackState == PlaybackStateEvent.STATE_NOT_STARTED) {
                        newState = reporter.playbackState;
                    }
                } else if (!playerImpl.getPlayWhenReady()) {
                    candidateState = PlaybackStateEvent.STATE_PAUSED;
                    newState = candidateState;
                } else {
                    playerImpl.checkThread();
                    if (playerImpl.playbackInfo.suppressionReason != 0) {
                        newState = PlaybackStateEvent.STATE_SUPPRESSED;
                    } else {
                        newState = candidateState;
                    }
                }
            }
        }
        // A state event is sent only when the state actually changes.
        if (reporter.playbackState != newState) {
            reporter.playbackState = newState;
            reporter.reportedEventsForSession = true;
            MetricsApi.checkStateEventApi();
            PlaybackStateEvent event = MetricsApi.newStateEventBuilder().setState(reporter.playbackState).setTimeSinceCreatedMillis(elapsedRealtime - reporter.startTimeMs)
                    .build();
            reporter.playbackSession.reportPlaybackStateEvent(event);
        }
        // Finishing all sessions comes last, so everything reported above in this batch still sees
        // the sessions. It uses the stamp of event 1028.
        if (events.flags.get(1028)) {
            SessionManager sessionManager = reporter.sessionManager;
            analytics.EventStamp eventTime = filteredEvents.get(1028);
            eventTime.getClass();
            sessionManager.finishAllSessions(eventTime);
        }
    }

    /**
     * Kinds 0 to 2 work on a transaction or a cursor, and every other kind runs the filter test of
     * the default branch.
     */
    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0: {
                firestorecore.Client firestoreClient = (firestorecore.Client) target;
                Activity activity = (Activity) argument;
                firestorecore.Transaction transaction = (firestorecore.Transaction) input;
                // `ensureActive` runs before anything is queued on the transaction.
                transaction.ensureActive();

                // The listener task is queued first, and then an `ActivityListener` over the same
                // client and transaction is bound to the activity and returned.
                firestorecore.ListenerTask listenerTask = new firestorecore.ListenerTask(transaction, firestoreClient, 0);
                transaction.queue.enqueue(listenerTask);

                ActivityListener listener = new ActivityListener(firestoreClient, transaction);
                checks.Utils.bindToActivity(activity, listener);
                return listener;
            }
            case 1: {
                Job options = (Job) target;
                async.Handler updateFunction = (async.Handler) argument;
                firestorecore.Transaction transaction = (firestorecore.Transaction) input;
                transaction.ensureActive();
                // The action runs through a `BackgroundTask` on the transaction queue's executor.
                // The caller gets the task of the `TaskCompletionSource` handed to that
                // `BackgroundTask`.
                async.Executor executor = transaction.queue.executor;
                actions.Action action = new actions.Action(transaction, options, updateFunction, 3);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                executor.execute(new BackgroundTask(action, executor, taskCompletionSource, 20));
                return taskCompletionSource.getTask();
            }
            case 2: {
                Cursor cursor = (Cursor) input;
                bundlecache.Repository repository = (bundlecache.Repository) target;
                String namedQueryName = (String) argument;
                // A null cursor, meaning no stored row, yields null rather than a result.
                if (cursor == null) {
                    return null;
                }
                try {
                    // Column 2 holds the serialized query row, column 0 the read time's seconds
                    // and column 1 its nanos.
                    bundleproto.Row namedQuery = bundleproto.Row.parseFrom(cursor.getBlob(2));
                    localserial.DelegateHolder localSerializer = repository.serializer;
                    localSerializer.getClass();

                    // A FIRST limit type becomes 1 and every other type becomes 2.
                    int limitType = namedQuery.getLimitType().equals(bundleproto.Order.FIRST) ? 1 : 2;
                    remote.RemoteSerializer remoteSerializer = localSerializer.remoteSerializer;
                    String parent = namedQuery.getParent();
                    ByteString structuredQuery = namedQuery.getStructuredQuery();
                    remoteSerializer.getClass();
                    firestorecore.Query query = remote.RemoteSerializer.decodeQuery(parent, structuredQuery);
                    bundle.Entry entry = new bundle.Entry(query, limitType);
                    long seconds = cursor.getLong(0);
                    int nanos = cursor.getInt(1);
                    // The `Timestamp` constructor takes nanos before seconds here.
                    timekeeping.Timestamp readTime = new timekeeping.Timestamp(nanos, seconds);
                    return new bundle.Result(namedQueryName, entry, new model.DocVersion(readTime));

                } catch (InvalidProtocolBufferException e) {
                    // A row that fails to parse is reported through `Utils.fail` with the parser
                    // exception.
                    checks.Utils.fail("NamedQuery failed to parse: %s", e);
                    throw null;
                }

            }
            default: { // 3
                firestorecore.Filter filter = (firestorecore.Filter) target;
                Set changes = (Set) argument;
                model.MutableDoc maybeDoc = (model.MutableDoc) input;
                // A document passes if the filter matches it or its key is in the changed set. The
                // result is boxed as a `Boolean`.
                return filter.matches(maybeDoc) || changes.contains(maybeDoc.key);
            }

        }
    }

    /**
     * Kinds 21 to 23 are garbage collection, a bundle check and a named query lookup. Every other
     * kind acknowledges a written batch.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 21: {
                localstore.LocalStore localStore = (localstore.LocalStore) target;
                localstore.GcScheduler scheduler = (localstore.GcScheduler) argument;

                // The local store's active targets are passed to `removeTargets`, together with
                // the computed upper bound.
                SparseArray activeTargets = localStore.activeTargets;
                gcparams.LruParams params = scheduler.params;
                long upperBound = -1L;
                // A minimum threshold of -1 turns collection off entirely.
                if (params.minBytesThreshold == -1L) {
                    logging.Logger.log(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
                } else {
                    localstore.LruDelegate delegate = scheduler.delegate;
                    long cacheSize = delegate.getByteSize();

                    // Collection runs only when the cache is at or above the byte threshold. A
                    // smaller cache logs a skip and returns.
                    if (cacheSize >= params.minBytesThreshold) {
                        long startTime = System.currentTimeMillis();

                        // Count targets and mutations to remove.
                        int sequenceNumbers = (int) (params.percentileToCollect / 100.0F * delegate.getSequenceNumberCount());

                        // Cap at the configured max
                        if (sequenceNumbers > params.maxSequenceNumbersToCollect) {
                            // For example, a 10 percentile over 20000 sequence numbers gives 2000,
                            // which a maximum of 1000 caps to 1000. Over 5000 numbers the result
                            // is 500 and stays as it is.
                            logging.Logger.log(1, "LruGarbageCollector", "Capping sequence numbers to collect down to the maximum of " + params.maxSequenceNumbersToCollect + " from " + sequenceNumbers);
                            sequenceNumbers = params.maxSequenceNumbersToCollect;
                        }

                        long countedTime = System.currentTimeMillis();

                        // With zero to collect, the buffer step is skipped and the removals below
                        // run with an upper bound of -1.
                        if (sequenceNumbers != 0) {
                            // Target sequence numbers go into the rolling buffer first, then
                            // orphaned-document ones. The head of its queue becomes the upper
                            // bound.
                            localstore.RollingSequenceBuffer sequenceNumbersCollector = new localstore.RollingSequenceBuffer(sequenceNumbers);
                            delegate.forEachTarget(new localstore.SequenceConsumer(sequenceNumbersCollector, 0));
                            delegate.forEachOrphanedDocument(new localstore.SequenceConsumer(sequenceNumbersCollector, 1));
                            upperBound = sequenceNumbersCollector.queue.peek();
                        }
                        long sequenceNumbersComputed = System.currentTimeMillis();

                        int targetsRemoved = delegate.removeTargets(upperBound, activeTargets);

                        long targetsRemovedTime = System.currentTimeMillis();

                        int documentsRemoved = delegate.removeOrphanedDocuments(upperBound);
                        long documentsRemovedTime = System.currentTimeMillis();

                        // Timings are formatted only when debug logging is on. Each phase is the
                        // difference between two consecutive clock reads.
                        if (logging.Logger.isDebugEnabled()) {
                            StringBuilder builder = KeyMapBuilder.startBuilder("LRU Garbage Collection:\n\tCounted targets in "
                                    + (countedTime - startTime) + "ms\n");
                            Locale locale = Locale.ROOT;
                            logging.Logger.log(1, "LruGarbageCollector",
                                    KeyMapBuilder.startBuilder(KeyMapBuilder.startBuilder(KeyMapBuilder.startBuilder(builder.append(String.format(locale,
                                    "\tDetermined least recently used %d sequence numbers in %dms\n",
                                    Integer.valueOf(sequenceNumbers), Long.valueOf(sequenceNumbersComputed - countedTime)))
                                    .toString())
                                    .append(String.format(locale, "\tRemoved %d targets in %dms\n",
                                    Integer.valueOf(targetsRemoved), Long.valueOf(targetsRemovedTime - sequenceNumbersComputed)))
                                    .toString())
                                    .append(String.format(locale, "\tRemoved %d documents in %dms\n",
                                    Integer.valueOf(documentsRemoved), Long.valueOf(documentsRemovedTime - targetsRemovedTime)))
                                    .toString())
                                    .append(String.format(locale, "Total Duration: %dms",
                                    Long.valueOf(documentsRemovedTime - startTime))).toString());
                        }

                        // Both this return and the one after the skip log hand back a new
                        // `GcResults`.
                        return new localstore.GcResults();
                    }
                    logging.Logger.log(1, "LruGarbageCollector", "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + params.minBytesThreshold);
                }
                return new localstore.GcResults();
            }
            case 22: {
                localstore.LocalStore localStore = (localstore.LocalStore) target;
                bundle.BundleMeta bundleMetadata = (bundle.BundleMeta) argument;
                // Looks up the stored metadata under the incoming bundle's id.
                bundle.BundleMeta cached = localStore.bundleCache.getBundleMetadata(bundleMetadata.bundleId);

                // True only when a bundle with that id is cached and its create time is the same
                // or newer. A missing entry gives false.
                return cached != null && cached.createTime.compareTo(bundleMetadata.createTime) >= 0;

            }
            case 23: {
                localstore.LocalStore localStore = (localstore.LocalStore) target;
                String queryName = (String) argument;
                // Returns whatever the bundle cache stores under the name.
                return localStore.bundleCache.getNamedQuery(queryName);
            }
            default: { // 24
                localstore.LocalStore localStore = (localstore.LocalStore) target;
                batchresult.BatchResult batchResult = (batchresult.BatchResult) argument;
                writes.MutationBatch batch = batchResult.batch;
                // The batch is acknowledged in the mutation queue with the stream token before any
                // document is touched.
                localStore.mutationQueue.acknowledgeBatch(batch, batchResult.streamToken);

                for (model.DocumentKey key : batch.getKeys()) {
                    localstore.DocumentCache remoteDocuments = localStore.remoteDocuments;
                    model.MutableDoc doc = remoteDocuments.get(key);
                    // Each key written by the batch must have an acknowledged version, or the hard
                    // assert fails.
                    model.DocVersion ackVersion = (model.DocVersion) batchResult.docVersions.get(key);
                    checks.Utils.hardAssert("docVersions should contain every doc in the write.", ackVersion != null);
                    // Results are applied only to documents whose stored version is older than the
                    // acknowledged one. Documents already at or past that version are left as they
                    // are.
                    if (doc.version.compareTo(ackVersion) < 0) {
                        List mutations = batch.mutations;
                        int size = mutations.size();
                        List mutationResults = batchResult.mutationResults;

                        checks.Utils.hardAssert(
                                "Mismatch between mutations length (%d) and results length (%d)",
                                mutationResults.size() == size, size, mutationResults.size());

                        // Every mutation in the batch on this document's key is applied in order,
                        // with the result at the same index.
                        for (int i = 0; i < size; i++) {
                            writes.Mutation mutation = (writes.Mutation) mutations.get(i);
                            if (mutation.key.equals(doc.key)) {
                                mutation.applyToRemoteDocument(doc, (writes.MutationResult) mutationResults.get(i));
                            }
                        }
                        // Invalid documents are not written back.
                        if (!enums.Ordinals.same(doc.state, model.MutableDoc.INVALID)) {
                            remoteDocuments.add(doc, batchResult.commitVersion);
                        }
                    }
                }
                // The batch leaves the queue, and the queue's consistency is checked afterwards.
                localStore.mutationQueue.removeMutationBatch(batch);
                localStore.mutationQueue.performConsistencyCheck();

                // Overlays for this batch id are dropped before the affected overlays are rebuilt.
                localStore.documentOverlays.removeOverlaysForBatchId(batch.batchId);


                localstore.LocalDocuments localDocuments = localStore.localDocuments;

                HashSet affectedKeys = new HashSet<>();

                // Indexes into `batch.mutations` in step with the results list, so both lists must
                // have the same order and length.
                for (int i = 0; i < batchResult.mutationResults.size(); i++) {
                    // Only mutations that left transform results need their overlays recalculated.
                    if (!((writes.MutationResult) batchResult.mutationResults.get(i)).transformResults.isEmpty()) {
                        writes.Mutation mutation = batch.mutations.get(i);
                        affectedKeys.add(mutation.key);
                    }
                }

                // Overlays are recomputed from the remote copies of the affected keys only.
                localDocuments.recalculateAndSaveOverlays(localDocuments.remoteDocuments.getAll(affectedKeys));

                // Returns the current local view of every key the batch wrote.
                return localStore.localDocuments.getDocuments(batch.getKeys());
            }
        }
    }

    /**
     * Records a config fetch outcome in the metadata store. On success it writes status -1 and the
     * given time under the store's lock. On failure a throttled exception marks throttling, any
     * other exception marks failure, and a failure without an exception changes nothing.
     */
    private void handleFetchResult(Task task) {
        configfetch.FetchHandler handler = (configfetch.FetchHandler) target;
        Date successTime = (Date) argument;
        handler.getClass();

        if (task.isSuccessful()) {
            configfetch.MetadataStore fetchMetadataStore = handler.metadataStore;

            synchronized (fetchMetadataStore.lock) {
                fetchMetadataStore.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", successTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof remoteconfig.FetchThrottledException) {
                    handler.metadataStore.markFetchThrottled();
                } else {
                    handler.metadataStore.markFetchFailed();
                }
            }
        }
    }

    /**
     * Forwards the same record to `target` first and `argument` second. If the first throws, the
     * second never runs.
     */
    @Override public void forwardTo(inject.Record record) {
        inject.Forwarder first = (inject.Forwarder) target;
        inject.Forwarder second = (inject.Forwarder) argument;
        first.forwardTo(record);
        second.forwardTo(record);
    }

    /**
     * Kind 15 deletes uploaded events. Every other kind records dropped-event counts.
     */
    @Override
    public Object call() {
        switch (kind) {
            case 15: {
                transportcore.Uploader uploader = (transportcore.Uploader) target;
                Iterable events = (Iterable) argument;
                eventstore.SqlEventStore eventStore = uploader.eventStore;
                eventStore.getClass();
                // An empty iterable issues no statement. Otherwise the ids are built into one IN
                // list.
                if (events.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + eventstore.SqlEventStore.toIdList(events);
                    eventStore.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                transportcore.Uploader uploader = (transportcore.Uploader) target;
                Map droppedCounts = (Map) argument;
                // Each map entry is a log source and its dropped count, and the value must be an
                // `Integer`. Each entry is written in its own transaction with the INVALID_PAYLOD
                // reason.
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    transportmetrics.DropReason reason = transportmetrics.DropReason.INVALID_PAYLOD;
                    String logSource = (String) entry.getKey();
                    eventstore.SqlEventStore clientHealthStore = uploader.clientHealthStore;
                    clientHealthStore.getClass();
                    clientHealthStore.inTransaction(new DroppedEventRecorder(logSource, count, reason));
                }
                return null;
            }
        }
    }

    /**
     * Kinds 18, 25, 26 and 28 have their own branches, and every other kind records a fetch
     * result.
     */
    @Override
    public Object then(Task task) throws Exception {

        switch (kind) {
            case 18: {
                firestore.AggregateQuery query = (firestore.AggregateQuery) target;
                TaskCompletionSource source = (TaskCompletionSource) argument;
                query.getClass();
                // Success wraps the result map in a snapshot for the query, and failure passes the
                // task's exception on. The return value is always null.
                if (task.isSuccessful()) {
                    source.setResult(new firestore.AggregateSnapshot(query, (Map) task.getResult()));
                } else {
                    source.setException(task.getException());
                }

                return null;
            }
            case 25: {
                remote.Datastore datastore = (remote.Datastore) target;
                HashMap aliasMap = (HashMap) argument;

                // On failure with UNAUTHENTICATED, both the auth and app-check tokens are
                // invalidated before the exception is rethrown. Other failures are rethrown
                // untouched.
                if (!task.isSuccessful()) {
                    if (task.getException() instanceof store.StoreException
                            && ((store.StoreException) task.getException()).code == store.ErrorCode.UNAUTHENTICATED) {
                        remote.GrpcCallProvider callProvider = datastore.callProvider;
                        callProvider.authProvider.invalidateToken();
                        callProvider.appCheckProvider.invalidateToken();
                    }
                    throw task.getException();
                }

                firestoreproto.AggregationResponse response =
                        (firestoreproto.AggregationResponse) task.getResult();

                // Response field keys are translated through `aliasMap`. For example, a field "x"
                // with alias map {"x": "total"} gives {"total": value}. A key missing from the map
                // trips the hard assert.
                HashMap resultMap = new HashMap<>();
                for (Map.Entry fieldEntry : (Set<Map.Entry>) response.getAggregation().getFieldsMap().entrySet()) {
                    checks.Utils.hardAssert("%s not present in aliasMap", aliasMap.containsKey(fieldEntry.getKey()), fieldEntry.getKey());
                    resultMap.put((String) aliasMap.get(fieldEntry.getKey()), (ProtoValue) fieldEntry.getValue());
                }
                return resultMap;
            }
            case 26: {
                remote.CallFactory callFactory = (remote.CallFactory) target;
                MethodSpec method = (MethodSpec) argument;
                callFactory.getClass();
                // The finished task's result is a `Channel`. A call is opened on it with the
                // factory's call options and returned as an already-completed task.
                return Tasks.forResult(
                        ((Channel) task.getResult()).newCall(method, callFactory.callOptions));
            }
            case 28: {
                messaging.RequestDeduplicator deduplicator = (messaging.RequestDeduplicator) target;
                String key = (String) argument;
                // The key is removed under the deduplicator's lock, so a later request for it
                // starts fresh. The original task is returned, so chained callers see its outcome.
                synchronized (deduplicator) {
                    deduplicator.pendingRequests.remove(key);
                }
                return task;
            }
            default: {
                // The task is handed back unchanged after its outcome has been recorded.
                handleFetchResult(task);
                return task;
            }
        }
    }

    /**
     * Kinds 19 and 20 finish a transaction, and every other kind processes an intent.
     */
    @Override
    public void onComplete(Task task) {

        switch (kind) {
            case 19: {
                txn.TransactionRunner runner = (txn.TransactionRunner) target;
                Task updateTask = (Task) argument;
                runner.getClass();

                // On success the runner completes with the update task's result, not with the
                // commit task's. Any failure goes to the runner's error handling.
                if (task.isSuccessful()) {
                    runner.completion.setResult(updateTask.getResult());
                } else {
                    runner.handleTransactionError(task);
                }
                return;
            }
            case 20: {
                txn.TransactionRunner runner = (txn.TransactionRunner) target;
                firestorecore.TransactionContext transaction = (firestorecore.TransactionContext) argument;
                runner.getClass();

                // Runs when the update callback's task is done. A failed update goes straight to
                // the runner's error handling.
                if (!task.isSuccessful()) {
                    runner.handleTransactionError(task);
                } else {
                    checks.Utils.hardAssert("A transaction object cannot be used after its update callback has been invoked.", !transaction.committed);
                    store.StoreException lastWriteError = transaction.lastWriteError;
                    Task resultTask;
                    // A write error kept by the transaction fails the commit without contacting
                    // the datastore.
                    if (lastWriteError != null) {
                        resultTask = Tasks.forException(lastWriteError);
                    } else {
                        // Every document that was read but not written gets a `VerifyMutation`
                        // with its read precondition. For example, reads {A, B} and writes {B} add
                        // a verify for A only.
                        HashSet documentsToLock = new HashSet<>(transaction.readVersions.keySet());
                        for (writes.Mutation write : (ArrayList<writes.Mutation>) transaction.mutations) {
                            documentsToLock.remove(write.key);
                        }

                        for (model.DocumentKey documentKey : (HashSet<model.DocumentKey>) documentsToLock) {
                            transaction.mutations.add(new writes.VerifyMutation(documentKey, transaction.precondition(documentKey)));
                        }
                        // The transaction is marked committed before the commit is sent, so the
                        // hard assert above rejects a second pass.
                        transaction.committed = true;

                        remote.Datastore datastore = transaction.datastore;
                        // The commit's writes include the verify mutations appended above.
                        resultTask = datastore.commit(transaction.mutations)
                                .continueWith(datastore.workerQueue.executor, new ClickCallback(datastore, 5))
                                .continueWithTask(async.TaskExecutors.DIRECT, new TaskContinuation(26));
                    }

                    // The commit's outcome is handled by a kind 19 dispatcher on the runner's
                    // queue executor. It carries the update task, whose result becomes the
                    // transaction's result.
                    resultTask.addOnCompleteListener(runner.queue.executor,
                            new CallbackDispatcher(19, runner, task));
                }
                return;
            }
            default: {
                messaging.IntentProcessor processor = (messaging.IntentProcessor) target;
                Intent intent = (Intent) argument;
                // Any kind other than 19 and 20 treats `target` as an intent processor and
                // `argument` as the intent.
                processor.process(intent);
            }
        }
    }

    /**
     * Always returns exactly one extractor. The boolean from `k(format)` on the holder's parser
     * factory chooses a `SubtitleExtractor` built from `g(format)` and the format; otherwise a
     * `PassthroughExtractor` for the format is used.
     */
    public extractor.Extractor[] createExtractors() {
        hls.ExtractorFactoryHolder factoryHolder = (hls.ExtractorFactoryHolder) target;
        core.TrackFormat format = (core.TrackFormat) argument;
        return new extractor.Extractor[]{
                ((androidx.datastore.preferences.protobuf.h_2) factoryHolder.parserFactory).k(format)
                        ? new subtitle.SubtitleExtractor(
                        ((androidx.datastore.preferences.protobuf.h_2) factoryHolder.parserFactory).g(format), format)
                        : new hls.PassthroughExtractor(format)};
    }

    @Override
    public void invoke(Object listener) {

        switch (kind) {
            // Only a pending video format is changed here. A null pending format or one with a
            // known height is left as it is.
            case 0: {
                VideoDimensions videoSize = (VideoDimensions) argument;
                MetricsReporter reporter = (MetricsReporter) (PlaybackListener) listener;

                ColorStateHolder pendingVideo = reporter.pendingVideoFormat;
                if (pendingVideo != null) {
                    core.TrackFormat oldFormat = (core.TrackFormat) pendingVideo.value;
                    // Only a pending format with height -1 is rebuilt. Its index and data are kept,
                    // so onEvents can report it once the height is known.
                    if (oldFormat.height == -1) {
                        // The format didn't have pixel dimensions populated. Store them now.
                        media.FormatBuilder formatBuilder = new media.FormatBuilder(oldFormat);
                        // Width and height come from the reported video size, and the remaining
                        // fields are copied from the old format.
                        formatBuilder.width = videoSize.width;
                        formatBuilder.height = videoSize.height;
                        // Marked with 1 as its last argument, while its index and data carry over
                        // from the old holder.
                        reporter.pendingVideoFormat =
                                new ColorStateHolder(
                                        new core.TrackFormat(formatBuilder),
                                        pendingVideo.index,
                                        (String) pendingVideo.data,
                                        1);
                    }
                }
                int textureWidth = videoSize.width;

                break;
            }
            // Kinds 1 to 9 and the default only check the listener's type. A null listener or one
            // that is not a `PlaybackListener` throws.
            case 1: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            case 2: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            case 3: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            case 4: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            case 6: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            case 7: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            case 8: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            case 9: {
                ((PlaybackListener) listener).getClass();
                break;
            }
            default: {
                ((PlaybackListener) listener).getClass();
                break;
            }
        }
    }

    /**
     * Returns this same factory. The provider is ignored.
     */
    @Override
    public extractor.ExtractorsFactory withProvider(subtitle.ParserFactory provider) {
        return this;
    }

    /**
     * Returns this same factory. The flag is ignored.
     */
    @Override
    public extractor.ExtractorsFactory withFlag(boolean flag) {
        return this;
    }

    /**
     * The URI and headers are ignored, so the result depends only on the stored format.
     */
    @Override
    public extractor.Extractor[] createExtractors(Uri uri, Map headers) {
        return createExtractors();
    }

    /**
     * Kind 12 builds video candidates with a pixel limit taken from the viewport. Every other kind
     * builds text candidates with the stored override string.
     */
    @Override
    public Selection createTrackSelections(int rendererIndex, FormatGroup group, int[] formatSupport) {
        switch (kind) {
            case 12: {
                trackselection.SelectionParameters parameters = (trackselection.SelectionParameters) target;
                // Indexed by renderer index, with one entry per renderer.
                int[] mixedTypeSupports = (int[]) argument;
                // mixedTypeSupports must have an entry for every renderer index.
                int mixedTypeSupport = mixedTypeSupports[rendererIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight;
                int maxVideoPixelsToRetain;
                // If either viewport side is `Integer.MAX_VALUE`, there is no pixel limit.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
                    maxVideoPixelsToRetain = Integer.MAX_VALUE;

                    for (int i = 0; i < group.length; i++) {
                        core.TrackFormat format = group.formats[i];
                        int width = format.width;
                        // Formats without positive dimensions do not affect the limit.
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int maxWidth;
                                int maxHeight;
                                // Swap the viewport when the video and the viewport differ in orientation.
                                if (parameters.orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    maxHeight = viewportWidth;
                                    maxWidth = viewportHeight;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }

                                int widthTimesMaxHeight = width * maxHeight;
                                int heightTimesMaxWidth = height * maxWidth;
                                Point maxDecodingSize;
                                // Fits the video's aspect ratio inside the viewport, rounding the
                                // other side up. For 1920x1080 in 1280x720, both products are
                                // 1382400, which gives (1280, 720).
                                if (widthTimesMaxHeight >= heightTimesMaxWidth) {
                                    maxDecodingSize = new Point(maxWidth, (heightTimesMaxWidth + width - 1) / width);
                                } else {
                                    maxDecodingSize = new Point((widthTimesMaxHeight + height - 1) / height, maxHeight);
                                }

                                int pixelCount = width * height;
                                // A format qualifies if both sides reach 98% of the fitted size
                                // (1254 by 705 above) and its pixel count is below the limit so
                                // far. 1920x1080 qualifies with 2073600, then 1280x720 with
                                // 921600, while 640x360 fails on width.
                                boolean isWithinRetainedPixelCount = width >= (int) (maxDecodingSize.x * 0.98F) && height >= (int) (maxDecodingSize.y * 0.98F) && pixelCount < maxVideoPixelsToRetain;

                                // The limit ends as the smallest pixel count among the qualifying
                                // formats.
                                if (isWithinRetainedPixelCount) {
                                    maxVideoPixelsToRetain = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    maxVideoPixelsToRetain = Integer.MAX_VALUE;
                }
                transportcore.ArgChecks.checkNonNegative(4, "initialCapacity");
                Object[] elements = new Object[4];
                int len = 0;

                for (int i = 0; i < group.length; i++) {
                    core.TrackFormat format = group.formats[i];
                    int width = format.width;
                    int height;
                    int pixelCount;
                    // A width or height of -1 makes the pixel count unknown.
                    if (width != -1 && (height = format.height) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // Without a limit, every format passes. With one, an unknown pixel count
                    // fails, and a known count passes only if it is at most the limit.
                    boolean isWithinMaxConstraints =
                            maxVideoPixelsToRetain == Integer.MAX_VALUE
                                    || (pixelCount != -1 && pixelCount <= maxVideoPixelsToRetain);
                    trackselection.VideoTrackCandidate candidate =
                            new trackselection.VideoTrackCandidate(rendererIndex, group, i, parameters, formatSupport[i], mixedTypeSupport, isWithinMaxConstraints);
                    // `Capacity.expand` gives the capacity needed for the new length. The array is
                    // copied only when that capacity is larger than the current one.
                    int newLen = len + 1;
                    int newCapacity = Capacity.expand(elements.length, newLen);
                    if (newCapacity > elements.length) {
                        elements = Arrays.copyOf(elements, newCapacity);
                    }
                    elements[len] = candidate;
                    len = newLen;
                }
                // Only the first `len` slots form the list, one candidate per format in group
                // order.
                return ImmutableList.fromArray(len, elements);
            }
            default: {
                trackselection.SelectionParameters parameters = (trackselection.SelectionParameters) target;
                String selectionOverride = (String) argument;
                transportcore.ArgChecks.checkNonNegative(4, "initialCapacity");
                Object[] elements = new Object[4];
                int len = 0;

                // Each format gets a text candidate. Its support value and the override string
                // decide how it will rank.
                for (int i = 0; i < group.length; i++) {
                    trackselection.TextTrackCandidate candidate =
                            new trackselection.TextTrackCandidate(rendererIndex, group, i, parameters, formatSupport[i], selectionOverride);
                    int newLen = len + 1;
                    int newCapacity = Capacity.expand(elements.length, newLen);
                    if (newCapacity > elements.length) {
                        elements = Arrays.copyOf(elements, newCapacity);
                    }
                    elements[len] = candidate;
                    len = newLen;
                }
                // An empty group gives an empty list.
                return ImmutableList.fromArray(len, elements);
            }
        }
    }

}
