package immutable;

/**
 * A frozen list over an array that nothing else holds.
 */
public class ArrayFrozenList extends FrozenList {
    private final Object[] elements;

    protected ArrayFrozenList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
