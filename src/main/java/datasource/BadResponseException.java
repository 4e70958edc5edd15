package datasource;

import java.io.IOException;

/** An HTTP response whose status code was not a success. */
public class BadResponseException extends IOException {
    public final int responseCode;

    public BadResponseException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
