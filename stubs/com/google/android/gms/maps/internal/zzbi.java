// Stand-in for Play services' binder stub base zzbi of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzbi extends android.os.Binder {
}
