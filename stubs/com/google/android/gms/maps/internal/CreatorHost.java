// Stand-in for Play services' map creator (host side): makes a map view delegate for the wrapped context.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class CreatorHost extends Binder {

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.maps.internal.ICreator");
        Context context = (Context) ObjectWrapper.unwrap(data.readStrongBinder());
        reply.writeNoException();
        reply.writeStrongBinder(new MapViewDelegateHost(context));
        return true;
    }
}
