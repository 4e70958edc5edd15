// Stand-in for the Flutter Firebase plugin registry: collects the constants of the registered plugins.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import platform.AppInstance;

public class FlutterFirebasePluginRegistry {
    public interface Plugin {
        Task getPluginConstantsForFirebaseApp(AppInstance app);
    }

    /** Registered plugins by channel name. */
    public static final Map<String, Plugin> plugins = new HashMap<>();
    private static final Executor executor = Executors.newCachedThreadPool();

    /** A task with every plugin's constants for app, by channel name; fails if one plugin fails. */
    public static Task getPluginConstantsForFirebaseApp(AppInstance app) {
        return Tasks.call(executor, () -> {
            Map<String, Object> constants = new HashMap<>();
            synchronized (plugins) {
                for (Map.Entry<String, Plugin> entry : plugins.entrySet()) {
                    constants.put(entry.getKey(), Tasks.await(entry.getValue().getPluginConstantsForFirebaseApp(app)));
                }
            }
            return constants;
        });
    }
}
