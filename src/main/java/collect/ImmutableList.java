/*
 * An immutable list that hands out read-only list iterators and has one shared empty instance.
 */
package collect;

import java.util.Arrays;

public class ImmutableList extends FixedList implements Selection {
    public static final ImmutableList EMPTY = new ImmutableList(new Object[0]);

    ImmutableList(Object[] elements) {
        super(elements);
    }

    /** The list of the first {@code length} elements of the array. */
    public static ImmutableList fromArray(int length, Object[] elements) {
        // A zero length gives the shared EMPTY. Otherwise the first length elements are copied, so
        // later writes to the array do not show.
        return length == 0 ? EMPTY : new ImmutableList(Arrays.copyOf(elements, length));
    }

    @Override
    public NodeIterator listIterator(int index) {
        return new NodeIterator(this, index);
    }
}
