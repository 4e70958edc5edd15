// Stand-in for Play services' binder stub base zzaw of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzaw extends android.os.Binder {
}
