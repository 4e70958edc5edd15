/*
 * Logs a warning under the tag, with the value appended to the message.
 */
package logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void logWarning(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
