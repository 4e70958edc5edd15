package actions;

import bundles.BundleInfo;
import local.LocalCache;

/** A deferred action selected by kind; kind 12 saves a bundle record in a local cache. */
public class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((LocalCache) first).bundleCache.saveBundleMetadata((BundleInfo) second);
    }
}
