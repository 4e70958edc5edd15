package asserts;

public final class Assertion {
    private Assertion() {
    }

    /**
     * Throws IllegalStateException with String.format(messageFormat, args) when condition is false.
     */
    public static void hardAssert(String messageFormat, boolean condition, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(messageFormat, args));
        }
    }
}
