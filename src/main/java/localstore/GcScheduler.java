package localstore;

import gcparams.LruParams;

/** Runs garbage collection over the delegate's cache with the given parameters. */
public class GcScheduler {
    public final LruParams params;
    public final LruDelegate delegate;

    public GcScheduler(LruParams params, LruDelegate delegate) {
        this.params = params;
        this.delegate = delegate;
    }
}
