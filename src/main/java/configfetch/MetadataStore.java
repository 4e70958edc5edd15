package configfetch;

import android.content.SharedPreferences;

/**
 * The outcome of the last config fetch, in preferences: last_fetch_status is -1 after a success,
 * 1 after a failure and 2 after a throttled fetch.
 */
public class MetadataStore {
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public MetadataStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void markFetchFailed() {
        synchronized (lock) {
            prefs.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    public void markFetchThrottled() {
        synchronized (lock) {
            prefs.edit().putInt("last_fetch_status", 2).apply();
        }
    }
}
