package media;

/** A PlaybackErrorEvent error code with its sub-code. */
public final class ErrorInfo {
    public final int code;
    public final int subCode;

    public ErrorInfo(int code, int subCode, int unused) {
        this.code = code;
        this.subCode = subCode;
    }
}
