/*
 * Wraps a load callback so the executor running the load is shut down once an outcome arrives.
 * Both methods forward to the delegate, and each finally block shuts the executor down even when
 * the delegate throws.
 */
package app.startup;

import java.util.concurrent.ThreadPoolExecutor;

import base.LoadResult;

import callback.BaseCallback;

public final class ShutdownAfterCompletion extends BaseCallback {
    public final BaseCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCompletion(BaseCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable t) {
        try {
            this.delegate.onFailed(t);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(LoadResult result) {
        try {
            this.delegate.onLoaded(result);
        } finally {
            this.executor.shutdown();
        }
    }
}
