/*
 * An IOException that wraps the cause of a streaming failure.
 */
package rtsp;

import java.io.IOException;

public class StreamingException extends IOException {
    public StreamingException(Throwable cause) {
        super(cause);
    }
}
