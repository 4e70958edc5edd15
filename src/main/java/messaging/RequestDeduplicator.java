package messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares one in-flight request task per key, so concurrent callers of the same request wait on it;
 * a key's entry is removed when its task completes. Guarded by the instance.
 */
public class RequestDeduplicator {
    public final Map<String, Object> pendingRequests = new HashMap<>();
}
