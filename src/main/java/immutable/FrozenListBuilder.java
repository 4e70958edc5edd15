/*
 * Collects elements in order, then build snapshots them into a new ArrayFrozenList that later adds
 * leave unchanged.
 */
package immutable;

import java.util.ArrayList;

public class FrozenListBuilder {
    private final ArrayList elements = new ArrayList();

    public FrozenListBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(elements.toArray());
    }
}
