package base;

import java.util.HashMap;
import java.util.Map;

// Collects settings as string values by key.
public class SettingsBuilder {
    /** The kind of settings built; 2 is custom signals. */
    public final int kind;
    public final Map<String, String> values = new HashMap<>();

    public SettingsBuilder(int kind) {
        this.kind = kind;
    }

    /** A null value marks the key for removal. */
    public SettingsBuilder put(String key, String value) {
        values.put(key, value);
        return this;
    }
}
