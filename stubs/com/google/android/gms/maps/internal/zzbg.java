// Stand-in for Play services' binder stub base zzbg of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzbg extends android.os.Binder {
}
