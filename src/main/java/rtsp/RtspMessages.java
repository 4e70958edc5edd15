package rtsp;

/**
 * RTSP method codes 1 to 11, in the order of METHOD_NAMES.
 */
public final class RtspMessages {
    private static final String[] METHOD_NAMES = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspMessages() {
    }

    public static String methodName(int method) {
        return METHOD_NAMES[method - 1];
    }
}
