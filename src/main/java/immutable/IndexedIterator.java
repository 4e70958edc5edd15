package immutable;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks a list by index.
 */
public class IndexedIterator extends ReadOnlyIterator {
    private final List elements;
    private int position;

    public IndexedIterator(List elements) {
        this.elements = elements;
    }

    @Override
    public boolean hasNext() {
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
