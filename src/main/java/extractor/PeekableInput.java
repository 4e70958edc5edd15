package extractor;

import java.io.IOException;

/**
 * A byte source of known length with a read position and a peek cursor at or after it. Peeking
 * moves only the cursor.
 */
public interface PeekableInput {
    long getPosition();

    long getPeekPosition();

    long getLength();

    void advancePeekPosition(int length) throws IOException;

    void resetPeekPosition();

    /**
     * Peeks exactly length bytes, or throws EOFException when the input ends first.
     */
    void peekFully(byte[] target, int offset, int length) throws IOException;

    /**
     * Peeks up to length bytes and returns how many, or -1 at the end of the input.
     */
    int peek(byte[] target, int offset, int length) throws IOException;
}
