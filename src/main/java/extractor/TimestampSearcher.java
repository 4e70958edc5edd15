package extractor;

import java.io.IOException;

import search.SearchOutcome;

/**
 * One step of a binary search for the byte position of a target sample.
 */
public interface TimestampSearcher {
    SearchOutcome seek(PeekableInput input, long target) throws IOException;

    void reset();
}
