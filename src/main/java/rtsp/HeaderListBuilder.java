package rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Collects request headers in order, starting with CSeq, User-Agent and, when there is a session,
 * Session.
 */
public class HeaderListBuilder {
    final LinkedHashMap<String, ArrayList<String>> values = new LinkedHashMap<>();

    public HeaderListBuilder(int cSeq, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cSeq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeaderListBuilder add(String name, String value) {
        values.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        return this;
    }
}
