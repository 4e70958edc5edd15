package remote;

import com.google.android.gms.tasks.Task;

import async.TaskExecutors;
import rpc.Channel;
import rpc.MethodSpec;

/** Runs RPCs of the remote database with the user's and the app's credentials. */
public class GrpcCallProvider {
    public final LocalTokenProvider authProvider;
    public final LocalTokenProvider appCheckProvider;
    private final CallFactory callFactory;

    public GrpcCallProvider(LocalTokenProvider authProvider, LocalTokenProvider appCheckProvider, CallFactory callFactory) {
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        this.callFactory = callFactory;
    }

    /** Sends one unary request; the task gets the response message. */
    public Task runRpc(MethodSpec method, Object request) {
        return callFactory.createCall(method).continueWithTask(TaskExecutors.DIRECT,
                callTask -> ((Channel.Call) callTask.getResult()).send(request));
    }
}
