package sortedmap;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/** An immutable map whose keys are kept in their natural order. */
public class SortedTree {
    private final SortedMap map;

    public SortedTree(Map entries) {
        map = Collections.unmodifiableSortedMap(new TreeMap(entries));
    }

    public Object get(Object key) {
        return map.get(key);
    }
}
