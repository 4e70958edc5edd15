// Stand-in for Play services measurement's flag cache: zzc() marks the cached flag values stale.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class zzhx {
    /** Advances each time the cached values are invalidated. */
    public static final AtomicInteger version = new AtomicInteger();

    private zzhx() {
    }

    public static void zzc() {
        version.incrementAndGet();
    }
}
