package media;

import java.io.IOException;

/**
 * Data that cannot be parsed or used as given.
 */
public class MalformedDataException extends IOException {
    public MalformedDataException(String message) {
        super(message);
    }
}
