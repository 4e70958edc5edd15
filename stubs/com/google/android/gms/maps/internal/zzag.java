// Stand-in for Play services' binder stub base zzag of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzag extends android.os.Binder {
}
