// Stand-in for Play services' binder stub base zzu of a map callback.
package com.google.android.gms.maps.internal;

public abstract class zzu extends android.os.Binder {
}
