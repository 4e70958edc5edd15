package remote;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/** Binder proxy to the remote UI settings of a map. */
public final class UiSettingsDelegate extends zza {

    public UiSettingsDelegate(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
