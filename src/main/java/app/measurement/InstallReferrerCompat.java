/*
 * Reports whether the installed Play Store meets a fixed minimum version code, reading its package
 * info through the PackageLookup for the app's context. A missing lookup, or any exception while
 * reading, is logged at error level and returns false. True comes back only when the version
 * comparison itself passes.
 */
package app.measurement;

import android.content.pm.PackageManager;

import lookup.PackageLookups;
import packageinfo.PackageLookup;

/**
 * Checks whether the installed Play Store is recent enough for the Install Referrer API.
 */
public final class InstallReferrerCompat {

    public final MeasurementApp measurement;

    public InstallReferrerCompat(final FragmentHost fragmentHost) {
        this.measurement = fragmentHost.app;
    }

    public final boolean isPlayStoreCompatible() {
        final MeasurementApp measurement = this.measurement;
        try {
            final PackageLookup packageLookup =
                    PackageLookups.get(measurement.context);
            if (packageLookup == null) {
                Logger logger = measurement.logger;
                MeasurementApp.checkInitialized(logger);
                logger.error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            } else {
                // Any exception from this call is caught below and returns false. The comparison
                // is inclusive, so a version code equal to the threshold counts as compatible.
                return packageLookup.getPackageInfo(PackageManager.GET_META_DATA, "com.android.vending").versionCode >= 80837300;
            }
        } catch (Exception e) {
            Logger logger = measurement.logger;
            MeasurementApp.checkInitialized(logger);
            logger.error.logWithValue("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
