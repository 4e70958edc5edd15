// Stand-in for Play services' binder stub base zzac of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzac extends android.os.Binder {
}
