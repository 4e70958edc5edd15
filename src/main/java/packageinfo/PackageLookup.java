/*
 * Looks up an installed package's information through the wrapped PackageManager; getPackageInfo
 * takes the flags first and passes them after the name, as the manager expects.
 */
package packageinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageLookup {

    public final PackageManager packageManager;

    public PackageLookup(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
