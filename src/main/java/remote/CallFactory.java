package remote;

import com.google.android.gms.tasks.Task;

import app.dispatch.CallbackDispatcher;
import async.AsyncQueue;
import rpc.MethodSpec;

/** Opens calls on the channel once it is connected. */
public class CallFactory {
    /** Completes with the rpc.Channel. */
    public final Task channelTask;
    /** Options passed to every new call. */
    public final Object callOptions;
    private final AsyncQueue queue;

    public CallFactory(Task channelTask, Object callOptions, AsyncQueue queue) {
        this.channelTask = channelTask;
        this.callOptions = callOptions;
        this.queue = queue;
    }

    /** A task of the rpc.Channel.Call for the method. */
    public Task createCall(MethodSpec method) {
        return channelTask.continueWithTask(queue.executor, new CallbackDispatcher(26, this, method));
    }
}
