// Stand-in for the unchecked wrapper of a RemoteException that the map client throws.
package androidx.fragment.app;

import android.os.RemoteException;

public final class z_2 extends RuntimeException {

    public z_2(RemoteException cause) {
        super(cause);
    }
}
