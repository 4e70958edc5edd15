package playback;

import android.os.Looper;

import media.PlaybackFailure;
import media.PlayerHandle;
import media.TrackSet;

/** A player whose state is read on its application thread. */
public class PlayerImpl implements PlayerHandle {
    private final Looper applicationLooper;
    public PlaybackInfo playbackInfo;

    public PlayerImpl(Looper applicationLooper, PlaybackInfo playbackInfo) {
        this.applicationLooper = applicationLooper;
        this.playbackInfo = playbackInfo;
    }

    /** Throws unless called on the player's application thread. */
    public void checkThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public boolean getPlayWhenReady() {
        checkThread();
        return playbackInfo.playWhenReady;
    }

    /**
     * The player's state: playbackState 1 idle, 2 buffering, 3 ready, 4 ended; suppressionReason 0
     * when nothing suppresses playback; playbackError null without an error.
     */
    public static class PlaybackInfo {
        public final TrackSelectorResult trackSelectorResult;
        public final int playbackState;
        public final boolean playWhenReady;
        public final int suppressionReason;
        public final PlaybackFailure playbackError;

        public PlaybackInfo(TrackSelectorResult trackSelectorResult, int playbackState, boolean playWhenReady,
                int suppressionReason, PlaybackFailure playbackError) {
            this.trackSelectorResult = trackSelectorResult;
            this.playbackState = playbackState;
            this.playWhenReady = playWhenReady;
            this.suppressionReason = suppressionReason;
            this.playbackError = playbackError;
        }
    }

    /** The tracks the track selector chose from, with their selection. */
    public static class TrackSelectorResult {
        public final TrackSet tracks;

        public TrackSelectorResult(TrackSet tracks) {
            this.tracks = tracks;
        }
    }
}
