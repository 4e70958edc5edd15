package config;

import java.util.concurrent.Executor;

// The remote-config component of an app.
public class SettingsComponent {
    private final Executor executor;
    private RemoteSettings defaultSettings;

    public SettingsComponent(Executor executor) {
        this.executor = executor;
    }

    /** The client of the default namespace, made on first use. */
    public synchronized RemoteSettings getDefault() {
        if (defaultSettings == null) {
            defaultSettings = new RemoteSettings(executor);
        }
        return defaultSettings;
    }
}
