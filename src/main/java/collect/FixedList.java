package collect;

import java.util.AbstractList;
import java.util.Collection;

/** A list that cannot be changed after it is made. */
public class FixedList extends AbstractList {
    private final Object[] elements;

    FixedList(Object[] elements) {
        this.elements = elements;
    }

    public static FixedList copyOf(Collection collection) {
        return new FixedList(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
