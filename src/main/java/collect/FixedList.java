package collect;

import immutable.ArrayFrozenList;

import java.util.Collection;

/** A list that cannot be changed after it is made: a frozen list over its own copy of the elements. */
public class FixedList extends ArrayFrozenList {
    FixedList(Object[] elements) {
        super(elements);
    }

    public static FixedList copyOf(Collection collection) {
        return new FixedList(collection.toArray());
    }
}
