/*
 * Formats the message and logs it at PRIORITIES[level], so level 0 is verbose; a level outside 0
 * to 3 throws.
 */
package logging;

import android.util.Log;

public final class Logs {
    private static final int[] PRIORITIES = {Log.VERBOSE, Log.DEBUG, Log.WARN, Log.ERROR};

    private Logs() {
    }

    /** Level 1 is debug, 2 warning, 3 error. */
    public static void write(int level, String tag, String format, Object... args) {
        Log.println(PRIORITIES[level], tag, String.format(format, args));
    }
}
