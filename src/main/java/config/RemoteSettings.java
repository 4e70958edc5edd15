package config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

// A remote-config client over values held locally: the in-app defaults, the activated values of the last
// fetch, the fetch settings and the custom signals that the next fetch sends.
public class RemoteSettings {
    public final Executor executor;
    public final Map<String, String> defaults = new HashMap<>();
    public final Map<String, String> activated = new HashMap<>();
    public final Map<String, String> customSignals = new HashMap<>();
    public long fetchTimeoutSeconds = 60;
    public long minimumFetchIntervalSeconds = 12 * 60 * 60;
    public long lastFetchTimeMillis = -1;
    public String lastFetchStatus = "noFetchYet";

    public RemoteSettings(Executor executor) {
        this.executor = executor;
    }

    /** Every parameter with its value; an activated value wins over a default. */
    public synchronized Map<String, Value> getAll() {
        Map<String, Value> all = new HashMap<>();
        defaults.forEach((key, value) -> all.put(key, new Value(value, "default")));
        activated.forEach((key, value) -> all.put(key, new Value(value, "remote")));
        return all;
    }

    /** A parameter value and where it came from: "default" or "remote". */
    public static final class Value {
        public final String value;
        public final String source;

        Value(String value, String source) {
            this.value = value;
            this.source = source;
        }
    }
}
