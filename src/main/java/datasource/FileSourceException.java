package datasource;

import java.io.IOException;

/** A failed read of a local file. */
public class FileSourceException extends IOException {
    public FileSourceException(Throwable cause) {
        super(cause);
    }
}
