// Stand-in for Play services' binder stub base zzh of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzh extends android.os.Binder {
}
