// Stand-in for Play services' binder stub base zzau of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzau extends android.os.Binder {
}
