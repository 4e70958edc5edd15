package immutable;

import java.util.AbstractList;
import java.util.Collection;

/**
 * A list that cannot change after it is made.
 */
public abstract class FrozenList extends AbstractList {
    /**
     * Returns elements itself when it is already frozen, else a frozen copy.
     */
    public static FrozenList copyOf(Collection elements) {
        return elements instanceof FrozenList ? (FrozenList) elements : new ArrayFrozenList(elements.toArray());
    }
}
