// Stand-in for Play services' binder stub base zzbv of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzbv extends android.os.Binder {
}
