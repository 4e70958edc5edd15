package media;

import java.io.IOException;

/** Media data that could not be parsed. */
public class ParseFailure extends IOException {
    public ParseFailure(String message) {
        super(message);
    }
}
