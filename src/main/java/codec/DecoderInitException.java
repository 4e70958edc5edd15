package codec;

/** A decoder could not be set up; diagnosticInfo is the codec's diagnostic string. */
public class DecoderInitException extends Exception {
    public final String diagnosticInfo;

    public DecoderInitException(String diagnosticInfo) {
        super("Decoder init failed: " + diagnosticInfo);
        this.diagnosticInfo = diagnosticInfo;
    }
}
