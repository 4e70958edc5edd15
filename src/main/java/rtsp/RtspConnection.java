package rtsp;

import android.util.Log;
import android.util.SparseArray;

import java.io.OutputStream;
import java.util.List;

import util.ValueConsumer;

/**
 * A client connection to an RTSP server: its identity, session, credentials, the requests sent
 * and not yet answered (by CSeq), and the sender that writes to the server.
 */
public class RtspConnection {
    public final String userAgent;
    public final SparseArray pendingRequests = new SparseArray();
    public final MessageSender messageChannel;
    /** Receives each StreamingException of the session. */
    public final ValueConsumer errorListener;
    public String sessionId;
    public AuthInfo authInfo;
    public UserCredentials authUserInfo;

    public RtspConnection(String userAgent, OutputStream serverOutput, ValueConsumer errorListener) {
        this.userAgent = userAgent;
        this.messageChannel = new MessageSender(serverOutput);
        this.errorListener = errorListener;
    }

    public static void logMessage(RtspConnection connection, List<String> message) {
        Log.d("RtspConnection", String.join("\n", message));
    }

    public static void dispatchError(RtspConnection connection, StreamingException error) {
        connection.errorListener.accept(error);
    }
}
