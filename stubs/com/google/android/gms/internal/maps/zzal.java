// Stand-in for Play services' converter from a binder to a tile overlay delegate.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzal {

    /** Null for a null binder, the local object in this process, else a proxy over the binder. */
    public static zzam zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
        return local instanceof zzam ? (zzam) local : () -> binder;
    }
}
