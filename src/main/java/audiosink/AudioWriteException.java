package audiosink;

/** Writing to the audio output failed; errorCode is the write's result. */
public class AudioWriteException extends Exception {
    public final int errorCode;

    public AudioWriteException(int errorCode) {
        super("AudioTrack write failed: " + errorCode);
        this.errorCode = errorCode;
    }
}
