// Stand-in for Play services' binder stub base zzaq of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzaq extends android.os.Binder {
}
