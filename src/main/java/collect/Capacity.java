package collect;

public final class Capacity {
    private Capacity() {
    }

    /** The capacity to use for at least minCapacity elements: the old one when it suffices, else half as much again. */
    public static int expand(int oldCapacity, int minCapacity) {
        if (oldCapacity >= minCapacity) {
            return oldCapacity;
        }
        return Math.max(oldCapacity + (oldCapacity >> 1) + 1, minCapacity);
    }
}
