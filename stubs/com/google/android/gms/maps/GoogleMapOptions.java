// Stand-in for Play services' GoogleMapOptions, the options a map view is created with.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
