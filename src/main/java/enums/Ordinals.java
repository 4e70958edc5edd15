/*
 * Tells whether a state number equals a given value, by plain int equality.
 */
package enums;

public final class Ordinals {
    private Ordinals() {
    }

    public static boolean same(int state, int value) {
        return state == value;
    }
}
