package immutable;

import java.util.Iterator;

/**
 * An iterator whose remove() is refused (the default of Iterator).
 */
public abstract class ReadOnlyIterator implements Iterator {
}
