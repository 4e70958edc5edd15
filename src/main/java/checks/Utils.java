/*
 * Internal checks that throw an AssertionError when a rule breaks, and a lifecycle hook that
 * removes a listener once its activity stops.
 */
package checks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import firestore.ActivityListener;

/** Internal consistency checks, and binding a listener to an activity's lifetime. */
public final class Utils {
    private Utils() {
    }

    /** Throws an AssertionError with the formatted message when the condition is false. */
    public static void hardAssert(String message, boolean condition, Object... args) {
        // The message is formatted only when the check fails, so a passing check does no
        // formatting.
        if (!condition) {
            throw fail(message, args);
        }
    }

    /**
     * Throws instead of returning. The AssertionError return type lets callers write throw
     * fail(...), which ends the branch for the compiler; fail("bad %d", 3) throws with the message
     * "bad 3".
     */
    public static AssertionError fail(String format, Object... args) {
        throw new AssertionError(String.format(format, args));
    }

    /** Removes the listener when the activity stops. */
    public static void bindToActivity(Activity activity, ActivityListener listener) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity stopped) {
                listener.remove();
                // Unregistering here makes the removal run once: a later restart and stop do not
                // call remove again.
                activity.unregisterActivityLifecycleCallbacks(this);
            }

            // The other callbacks do nothing, since only a stop matters here.
            @Override
            public void onActivityCreated(Activity created, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
            }
        });
    }
}
