package lookup;

import android.content.Context;
import android.content.pm.PackageManager;

import packageinfo.PackageLookup;

public final class PackageLookups {

    private PackageLookups() {
    }

    /** A lookup over the context's PackageManager, or null when the context has none. */
    public static PackageLookup get(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager == null ? null : new PackageLookup(packageManager);
    }
}
