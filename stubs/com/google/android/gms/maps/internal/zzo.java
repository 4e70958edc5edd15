// Stand-in for Play services' binder stub base zzo of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzo extends android.os.Binder {
}
