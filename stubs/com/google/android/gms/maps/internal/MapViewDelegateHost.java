// Stand-in for Play services' map view delegate (host side): onCreate makes a plain view, getView hands it out,
// transaction 9 keeps a map listener.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzc;

import java.util.ArrayList;
import java.util.List;

public final class MapViewDelegateHost extends Binder {
    private final Context context;
    public Bundle savedState;
    public View view;
    public final List<IBinder> mapListeners = new ArrayList<>();

    public MapViewDelegateHost(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2 && code != 9) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.maps.internal.IMapViewDelegate");
        if (code == 1) {
            savedState = zzc.zza(data, Bundle.CREATOR);
            // This is only a plain empty View, where Play services would build a view that draws a
            // map.
            view = new View(context);
        } else if (code == 9) {
            mapListeners.add(data.readStrongBinder());
        }
        reply.writeNoException();
        if (code == 2) {
            reply.writeStrongBinder(ObjectWrapper.wrap(view));
        }
        return true;
    }
}
