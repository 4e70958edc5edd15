package collection;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * A map kept as a list of entries in insertion order, for the few entries it is meant to hold.
 */
public class ArrayBackedMap extends AbstractMap {
    private final ArrayList<SimpleEntry> entries = new ArrayList<>();

    @Override
    public Object put(Object key, Object value) {
        for (SimpleEntry entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry.setValue(value);
            }
        }
        entries.add(new SimpleEntry(key, value));
        return null;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return entries.iterator();
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
