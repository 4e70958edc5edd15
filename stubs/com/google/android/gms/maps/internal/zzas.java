// Stand-in for Play services' binder stub base zzas of a map callback.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class zzas extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
