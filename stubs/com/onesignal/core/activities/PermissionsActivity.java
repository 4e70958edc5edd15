// Stand-in for the push SDK's permission prompt activity: hands the prompt's outcome to the callback registered for its permission type.
package com.onesignal.core.activities;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionsActivity extends Activity {
    public interface Callback {
        void onAccept();

        void onReject(boolean fallbackToSettings);
    }

    /** Callbacks by permission type. */
    public static final Map<String, Callback> callbacks = new HashMap<>();

    /** The permission type this prompt asks for. */
    public String permissionType;

    /**
     * Reports the prompt's result: no permissions means it was dismissed; a denial the system will not prompt
     * for again sends the user to settings.
     */
    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        Callback callback;
        synchronized (callbacks) {
            callback = callbacks.get(activity.permissionType);
        }
        if (permissions.length == 0) {
            callback.onReject(false);
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onAccept();
        } else {
            callback.onReject(!activity.shouldShowRequestPermissionRationale(permissions[0]));
        }
        activity.finish();
    }
}
