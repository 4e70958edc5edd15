package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

/** Binder proxy to Play services' map creator. Code 1 makes a map view delegate. */
public final class CreatorDelegate extends zza {

    public CreatorDelegate(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.ICreator");
    }

    /** The options carry no settings yet, so only the wrapped context goes to the creator. */
    public MapViewDelegate newMapViewDelegate(ObjectWrapper context, GoogleMapOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        Parcel reply = zzJ(1, data);
        IBinder delegate = reply.readStrongBinder();
        reply.recycle();
        return delegate == null ? null : new MapViewDelegate(delegate);
    }
}
