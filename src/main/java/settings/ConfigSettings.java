package settings;

import base.SettingsBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Custom signals to apply: string values by key, where null removes the key.
public class ConfigSettings {
    public final Map<String, String> values;

    public ConfigSettings(SettingsBuilder builder) {
        values = Collections.unmodifiableMap(new HashMap<>(builder.values));
    }
}
