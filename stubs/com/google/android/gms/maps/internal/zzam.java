// Stand-in for Play services' binder stub base zzam of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzam extends android.os.Binder {
}
