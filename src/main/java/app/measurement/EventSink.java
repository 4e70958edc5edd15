package app.measurement;

import android.os.Bundle;

/**
 * Receives events to be logged.
 */
public interface EventSink {
    /**
     * The params string and the Bundle are passed as separate arguments.
     */
    void logEvent(String name, String params, Bundle bundle, long integer);
}
