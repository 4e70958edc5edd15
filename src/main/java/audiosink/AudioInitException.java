package audiosink;

/** The audio output could not be set up; errorCode is the audio track's state. */
public class AudioInitException extends Exception {
    public final int errorCode;

    public AudioInitException(int errorCode) {
        super("AudioTrack init failed: " + errorCode);
        this.errorCode = errorCode;
    }
}
