package configplugin;

import config.RemoteSettings;

import java.util.HashMap;
import java.util.Map;

// The remote-config plugin of the Flutter side.
public class ConfigPlugin {
    /** The fetch settings and state of settings. */
    public static HashMap describe(RemoteSettings settings) {
        HashMap<String, Object> description = new HashMap<>();
        synchronized (settings) {
            description.put("fetchTimeout", settings.fetchTimeoutSeconds);
            description.put("minimumFetchInterval", settings.minimumFetchIntervalSeconds);
            description.put("lastFetchTime", settings.lastFetchTimeMillis);
            description.put("lastFetchStatus", settings.lastFetchStatus);
        }
        return description;
    }

    /** Each parameter as a map of its "value" and "source". */
    public static Map<String, Object> toParameterMap(Map<String, RemoteSettings.Value> all) {
        Map<String, Object> parameters = new HashMap<>();
        all.forEach((key, value) -> {
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("value", value.value);
            parameter.put("source", value.source);
            parameters.put(key, parameter);
        });
        return parameters;
    }
}
