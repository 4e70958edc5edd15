/*
 * Returns the last element of an iterable, reading a List by index and walking any other iterable
 * to its end.
 */
package iterables;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class IterableHelper {
    private IterableHelper() {
    }

    /**
     * The last element; NoSuchElementException when there is none.
     */
    public static Object getLast(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        Iterator iterator = iterable.iterator();
        // On a non-list that is empty, this first next throws NoSuchElementException, as the
        // Iterator contract requires.
        Object last = iterator.next();
        while (iterator.hasNext()) {
            last = iterator.next();
        }
        return last;
    }
}
