package logging;

import android.util.Log;

/** Logs under a tag; level 1 is debug, logged only when debug logging is on, any other is a warning. */
public final class Logger {
    private Logger() {
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable("Firestore", Log.DEBUG);
    }

    public static void log(int level, String tag, String message) {
        if (level != 1) {
            Log.w(tag, message);
        } else if (isDebugEnabled()) {
            Log.d(tag, message);
        }
    }
}
