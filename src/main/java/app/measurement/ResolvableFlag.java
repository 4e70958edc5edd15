package app.measurement;

import config.FlagContext;

/**
 * Facilitates retrieval of values for a feature flag.
 */
public final class ResolvableFlag {

    public final String name;

    public final Object defaultValue;

    // Per-instance lock, entered briefly at the start of resolve().
    public final Object instanceLock = new Object();

    /**
     * Written under refreshLock during a refresh; null means nothing has been cached, so
     * main-thread reads fall back to defaultValue.
     */
    public volatile Object cachedValue = null;

    public final FallbackSource fallbackSource;

    /**
     * Static, so one lock is shared by every flag; it guards the main-thread read and every cache
     * write.
     */
    public static final Object refreshLock = new Object();

    public ResolvableFlag(String name, Object defaultValue, FallbackSource fallbackSource) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.fallbackSource = fallbackSource;
    }

    /**
     * Order of precedence: a non-null clientValue, then the default when there is no FlagContext,
     * then the cached value on the main thread; otherwise refresh every registered flag and load
     * this flag's own value.
     */
    public final Object resolve(Object clientValue) {
        // Only enters and leaves the instance lock; nothing is read under it.
        synchronized (instanceLock) {
        }
        if (clientValue != null) {
            // An explicitly supplied value is returned as is.
            return clientValue;
        }
        // With no FlagContext, neither the cache nor any fallback source is touched.
        if (FlagContext.instance == null) {
            return defaultValue;
        }
        synchronized (refreshLock) {
            // On the main thread, return the cached value (or the default) instead of refreshing.
            if (ThreadUtils.isMainThread()) {
                final Object cached = cachedValue;
                return cached == null ? defaultValue : cached;
            }
        }

        // Rewrites cachedValue of every registered flag, including this one.
        for (ResolvableFlag flag : FlagRegistry.flags) {
            // A SecurityException stops the refresh of the remaining flags.
            try {
                // Generate the cache values off the main thread.
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException(
                            "Refreshing flag cache must be done on a worker thread.");
                }
                // Load the value from the flag's fallback source, if it has one.
                Object retrievedValue = null;
                try {
                    if (flag.fallbackSource != null) {
                        retrievedValue = flag.fallbackSource.load();
                    }
                } catch (IllegalStateException e) {
                    // A source failing this way caches null, so main-thread reads of that flag get
                    // its default.
                    retrievedValue = null;
                }
                synchronized (refreshLock) {
                    // Store the loaded value, even when it is null.
                    flag.cachedValue = retrievedValue;
                }
            } catch (SecurityException e) {
                break;
            }
        }

        final Object resolvedValue;
        // Read the value directly from the fallback source; use the default when there is
        // no source or the lookup fails.
        if (fallbackSource == null) {
            resolvedValue = defaultValue;
        } else {
            try {
                resolvedValue = fallbackSource.load();
            } catch (SecurityException e) {
                return defaultValue;
            } catch (IllegalStateException e) {
                return defaultValue;
            }
        }
        // A null returned by load() is passed through as is, not replaced by the default.
        return resolvedValue;
    }

}
