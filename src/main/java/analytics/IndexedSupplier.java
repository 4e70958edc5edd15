package analytics;

import java.util.function.Supplier;

import local.LocalCache;

/** A deferred lookup selected by kind; kind 23 gives the query a local cache saved under a name, or null. */
public class IndexedSupplier implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return ((LocalCache) first).namedQueries.get(second);
    }
}
