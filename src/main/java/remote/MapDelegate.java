package remote;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * Binder proxy to the remote map. Codes: 1 camera position, 13 add a tile overlay, 25 UI settings,
 * 26 projection.
 */
public final class MapDelegate extends zza {

    public MapDelegate(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
