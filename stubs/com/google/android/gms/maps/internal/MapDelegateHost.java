// Stand-in for Play services' map delegate (host side): answers with its camera position (1), UI settings (25)
// and projection (26) binders, and adds a tile overlay for the options it is sent (13).
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegateHost extends Binder {
    public final CameraPosition camera;
    public final Binder uiSettings = new Binder();
    public final Binder projection = new Binder();
    public final List<IBinder> tileOverlays = new ArrayList<>();

    public MapDelegateHost(CameraPosition camera) {
        this.camera = camera;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 13 && code != 25 && code != 26) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        IBinder answer = code == 25 ? uiSettings : projection;
        if (code == 13) {
            // The options follow a presence flag; present options make a new overlay.
            answer = data.readInt() == 0 ? null : new Binder();
            if (answer != null) {
                tileOverlays.add(answer);
            }
        }
        reply.writeNoException();
        if (code == 1) {
            zzc.zzd(reply, camera);
        } else {
            reply.writeStrongBinder(answer);
        }
        return true;
    }
}
