package platform;

import java.util.HashMap;
import java.util.Map;

// A named app with its options and the components registered for it.
public class AppInstance {
    /** Every created app by name; auth.UserLookup finds apps here. */
    public static final Map<String, AppInstance> instances = new HashMap<>();

    public final String name;
    /** API key, app id, project id and the like, by option name. */
    public final Map<String, String> options;
    public final Map<Class, Object> components = new HashMap<>();
    public Boolean automaticDataCollection;
    public volatile boolean deleted;

    public AppInstance(String name, Map<String, String> options) {
        this.name = name;
        this.options = options;
        synchronized (instances) {
            instances.put(name, this);
        }
    }

    public static AppInstance getInstance(String name) {
        synchronized (instances) {
            return instances.get(name);
        }
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public Boolean dataCollectionEnabled() {
        return automaticDataCollection;
    }

    public Object getComponent(Class type) {
        synchronized (components) {
            return components.get(type);
        }
    }
}
