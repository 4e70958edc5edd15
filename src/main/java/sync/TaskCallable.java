/*
 * Callable whose behaviour is picked by kind; only kind 4 is handled, merging a ConfigSettings map
 * of custom signals into a RemoteSettings object's customSignals while holding that object's lock.
 * Any other kind throws IllegalArgumentException when call runs, not when the task is built.
 */
package sync;

import config.RemoteSettings;

import java.util.Map;
import java.util.concurrent.Callable;

import settings.ConfigSettings;

// Work run as a task, selected by kind; kind 4 applies custom signals to remote settings.
public class TaskCallable implements Callable {
    /**
     * Decides the branch in call, and with it what first and second must be.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 4: {
                RemoteSettings remoteSettings = (RemoteSettings) first;
                ConfigSettings configSettings = (ConfigSettings) second;
                // A null value removes the signal; any other value replaces it.
                synchronized (remoteSettings) {
                    // Example: customSignals {a=1, b=2} with values {a=null, c=3} becomes {b=2,
                    // c=3}; keys absent from values are left untouched.
                    for (Map.Entry<String, String> signal : configSettings.values.entrySet()) {
                        if (signal.getValue() == null) {
                            remoteSettings.customSignals.remove(signal.getKey());
                        } else {
                            remoteSettings.customSignals.put(signal.getKey(), signal.getValue());
                        }
                    }
                }
                // Nothing to return; the work is the change to customSignals.
                return null;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
