package media;

/** An error that stopped playback; errorCode classifies it (1001 remote, 1002 behind the live window). */
public class PlaybackFailure extends Exception {
    public final int errorCode;

    public PlaybackFailure(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
