/*
 * Walks a list by index from a start position, calling get once per step.
 */
package immutable;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks a list by index.
 */
public class IndexedIterator extends ReadOnlyIterator {
    protected final List elements;
    /**
     * Index of the next element to return; it equals size once the walk is done.
     */
    protected int position;

    public IndexedIterator(List elements) {
        this.elements = elements;
    }

    /** Starts at position. */
    protected IndexedIterator(List elements, int position) {
        this.elements = elements;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        // Reads size on every call, so elements appended during the walk are still reached.
        return position < elements.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return elements.get(position++);
    }
}
