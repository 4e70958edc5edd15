package codec;

/** A codec failed while decoding; errorCode is the codec's error code. */
public class CodecDecodeException extends Exception {
    public final int errorCode;

    public CodecDecodeException(int errorCode) {
        super("Decoding failed: " + errorCode);
        this.errorCode = errorCode;
    }
}
