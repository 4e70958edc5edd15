package firestoreproto;

public final class KeyMapBuilder {
    private KeyMapBuilder() {
    }

    /** A new builder holding initial, so that log lines can be appended to the text so far. */
    public static StringBuilder startBuilder(String initial) {
        return new StringBuilder(initial);
    }
}
