package messaging;

import app.dispatch.CallbackDispatcher;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Shares one in-flight request task per key, so concurrent callers of the same request wait on it;
 * a key's entry is removed when its task completes. Guarded by the instance.
 */
public class RequestDeduplicator {
    public final Map<String, Object> pendingRequests = new HashMap<>();

    /** The request in flight for key, or a new one from start. */
    public synchronized Task getOrStartRequest(String key, Supplier<Task> start) {
        Task pending = (Task) pendingRequests.get(key);
        if (pending == null) {
            pending = start.get().continueWithTask(Runnable::run, new CallbackDispatcher(28, this, key));
            // A task that is already complete has had its key removed before it could be put.
            if (!pending.isComplete()) {
                pendingRequests.put(key, pending);
            }
        }
        return pending;
    }
}
