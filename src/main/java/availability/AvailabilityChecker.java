package availability;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Play services availability, read from the installed package: 0 available, 1 not installed,
 * 3 disabled.
 */
public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();
    static final String PACKAGE = "com.google.android.gms";

    public int getAvailabilityCode(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(PACKAGE, 0).enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /** The store page for a missing package, its settings page for a disabled one, else null. */
    public Intent getErrorResolutionIntent(int code, Context context, String trackingTag) {
        Intent intent;
        if (code == 1) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        } else if (code == 3) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
        } else {
            return null;
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
