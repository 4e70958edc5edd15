package configplugin;

import app.startup.BackgroundTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import config.RemoteSettings;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import platform.AppInstance;

// The remote-config plugin of the Flutter side.
public class ConfigPlugin implements FlutterFirebasePluginRegistry.Plugin {
    public static final String CHANNEL = "plugins.flutter.io/firebase_remote_config";
    private final Executor executor = Executors.newSingleThreadExecutor();

    /** Setting the plugin up registers it, so that an app's description carries its constants. */
    public ConfigPlugin() {
        synchronized (FlutterFirebasePluginRegistry.plugins) {
            FlutterFirebasePluginRegistry.plugins.put(CHANNEL, this);
        }
    }

    /** The app's config constants, with its "parameters", computed off the caller's thread. */
    @Override
    public Task getPluginConstantsForFirebaseApp(AppInstance app) {
        TaskCompletionSource constants = new TaskCompletionSource();
        executor.execute(new BackgroundTask(this, app, constants, 28));
        return constants.getTask();
    }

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
