// Stand-in for Play services' base binder proxy of the maps client.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected zza(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel holding the interface token. */
    public Parcel zza() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request (then recycled) and returns the reply, positioned after the exception header. */
    public Parcel zzJ(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
        } finally {
            data.recycle();
        }
        reply.readException();
        return reply;
    }

    /** Sends the request and drops the reply. */
    public void zzc(int code, Parcel data) throws RemoteException {
        zzJ(code, data).recycle();
    }
}
