/*
 * A list iterator that can also step backward over a list it never changes; position is the index
 * of the next element.
 */
package collect;

import immutable.IndexedIterator;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A read-only iterator over a list, starting at a given index. */
public class NodeIterator extends IndexedIterator implements ListIterator {
    NodeIterator(List list, int position) {
        super(list, position);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        // At position 0 there is no earlier element, so this throws instead of reading index -1.
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first: from position 2 it returns element 1 and leaves position at 1.
        return elements.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    /**
     * All three changing methods throw, so the list stays as it was built.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
