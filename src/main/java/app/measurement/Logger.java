/*
 * Holds the error channel, which tags every line "Measurement".
 */
package app.measurement;

import android.util.Log;

public final class Logger {

    public final Channel error = new Channel();

    /** Writes error-level lines to android.util.Log. */
    public static final class Channel {

        public void log(String message) {
            Log.e("Measurement", message);
        }

        /**
         * For example, message "Bad id" with value 7 logs "Bad id: 7".
         */
        public void logWithValue(String message, Object value) {
            Log.e("Measurement", message + ": " + value);
        }
    }
}
