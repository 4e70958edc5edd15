package datasource;

import java.io.IOException;

/** An HTTP response of a content type that cannot be played. */
public class BadContentTypeException extends IOException {
    public BadContentTypeException(String contentType) {
        super("Invalid content type: " + contentType);
    }
}
