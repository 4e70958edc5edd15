package immutable;

import java.util.LinkedHashMap;

/**
 * A map that cannot change after it is made; keys keep their insertion order.
 */
public class FrozenMap {
    private final LinkedHashMap entries;

    /** Takes entries over; nothing else may keep it. */
    FrozenMap(LinkedHashMap entries) {
        this.entries = entries;
    }

    public FrozenKeySet keySet() {
        return new FrozenKeySet(FrozenList.copyOf(entries.keySet()));
    }

    public Object get(Object key) {
        return entries.get(key);
    }
}
