// Stand-in for Play services' ObjectWrapper: a binder that carries a local object across a binder call.
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrapper extends Binder implements IInterface {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    /** The wrapped object; both ends live in this process, so the binder is the wrapper itself. */
    public static Object unwrap(IBinder binder) {
        return binder == null ? null : ((ObjectWrapper) binder).wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
