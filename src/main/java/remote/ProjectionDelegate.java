package remote;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/** Binder proxy to the remote projection of a map. */
public final class ProjectionDelegate extends zza {

    public ProjectionDelegate(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
}
