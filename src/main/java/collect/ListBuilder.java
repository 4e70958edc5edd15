/*
 * Collects elements in order, then packs them into a PackedList.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
    private final List<Object> elements = new ArrayList<>();

    public ListBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    /**
     * Builds from a fresh array, so later adds leave the built list unchanged.
     */
    public PackedList build() {
        return new PackedList(elements.toArray());
    }
}
