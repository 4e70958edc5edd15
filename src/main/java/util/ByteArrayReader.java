package util;

/**
 * A byte array of which the first limit bytes are readable.
 */
public class ByteArrayReader {
    public final byte[] bytes;
    public int limit;

    public ByteArrayReader(int length) {
        bytes = new byte[length];
        limit = length;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
