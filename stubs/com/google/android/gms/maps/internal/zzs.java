// Stand-in for Play services' binder stub base zzs of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzs extends android.os.Binder {
}
