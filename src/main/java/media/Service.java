package media;

import java.util.HashMap;
import java.util.Map;

/** The service that publishes its sessions' command options. */
public class Service {
    public final Registry registry = new Registry();
    /** Set when the registry changed since the last refresh. */
    public boolean dirty;
    public Map<Integer, Options> published = new HashMap<>();

    /** Publishes the registry's options if they changed. */
    public void refresh() {
        if (dirty) {
            published = new HashMap<>(registry.store.entries);
            dirty = false;
        }
    }
}
