package rtsp;

import android.net.Uri;

/**
 * An RTSP request; method is a code of RtspMessages.
 */
public class OutgoingRequest {
    public final Uri uri;
    public final int method;
    public final HeaderList headers;
    public final String body;

    public OutgoingRequest(Uri uri, int method, HeaderList headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
