package immutable;

/**
 * The keys of a FrozenMap, in insertion order.
 */
public class FrozenKeySet {
    private final FrozenList keys;

    FrozenKeySet(FrozenList keys) {
        this.keys = keys;
    }

    public ReadOnlyIterator readOnlyIterator() {
        return new IndexedIterator(keys);
    }
}
