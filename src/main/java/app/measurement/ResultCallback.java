package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Response callback for SDK api calls.
 */
public interface ResultCallback
        extends IInterface {

    /**
     * Receives a raw List and may throw RemoteException across processes.
     */
    void onResult(List payload)
            throws RemoteException;
}
