// Stand-in for Play services' binder stub base zzw of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzw extends android.os.Binder {
}
