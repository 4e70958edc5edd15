package rpc;

import com.google.android.gms.tasks.Task;

/** A connection to an RPC server. */
public interface Channel {
    Call newCall(MethodSpec method, Object callOptions);

    /** One call of a unary method. */
    interface Call {
        /** Sends the request; the task gets the response or the server's error. */
        Task send(Object request);
    }
}
