package datasource;

import java.io.IOException;

/** A failed UDP read. */
public class UdpSourceException extends IOException {
    public UdpSourceException(Throwable cause) {
        super(cause);
    }
}
