package input;

import java.util.Map;

public final class KeyMapBuilder {
    private KeyMapBuilder() {
    }

    /** Puts key → value into the map and returns next, so nested calls pair keys while building. */
    @SuppressWarnings("unchecked")
    public static Long withModifier(long value, Map map, long key, long next) {
        map.put(key, value);
        return next;
    }
}
