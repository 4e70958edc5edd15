/*
 * Forwards map view calls over a Binder to the remote map view; each call packs its arguments into
 * a Parcel started by zza and picks the remote method by transaction code.
 */
package remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

/** Binder proxy to the remote map view. Codes: 1 onCreate, 2 getView, 9 register a map listener. */
public final class MapViewDelegate extends zza {

    public MapViewDelegate(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    public void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel data = zza();
        // The saved state bundle is the call's only argument, and no reply is read.
        zzc.zzd(data, savedInstanceState);
        zzc(1, data);
    }

    public View getView() throws RemoteException {
        Parcel reply = zzJ(2, zza());
        // The reply holds a strong binder that wraps the remote View; ObjectWrapper unwraps it
        // before the reply parcel is recycled.
        View view = (View) ObjectWrapper.unwrap(reply.readStrongBinder());
        reply.recycle();
        return view;
    }
}
