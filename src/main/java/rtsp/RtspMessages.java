package rtsp;

import java.util.regex.Pattern;

/**
 * RTSP method codes 1 to 11, in the order of METHOD_NAMES, and the request-line format.
 */
public final class RtspMessages {
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    private static final String[] METHOD_NAMES = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspMessages() {
    }

    public static String methodName(int method) {
        return METHOD_NAMES[method - 1];
    }
}
