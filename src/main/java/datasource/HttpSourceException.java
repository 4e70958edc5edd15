package datasource;

import java.io.IOException;

/** A failed HTTP read; type 1 means the connection could not be opened. */
public class HttpSourceException extends IOException {
    public final int type;

    public HttpSourceException(String message, Throwable cause, int type) {
        super(message, cause);
        this.type = type;
    }
}
