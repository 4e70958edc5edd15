package immutable;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys to frozen lists of values; keys keep their insertion order.
 */
public class FrozenListMultimap {
    public final FrozenMap map;

    /**
     * Copies valuesByKey, each value collection into a frozen list.
     */
    public FrozenListMultimap(Map<?, ? extends Collection> valuesByKey) {
        LinkedHashMap frozen = new LinkedHashMap();
        for (Map.Entry<?, ? extends Collection> entry : valuesByKey.entrySet()) {
            frozen.put(entry.getKey(), FrozenList.copyOf(entry.getValue()));
        }
        map = new FrozenMap(frozen);
    }

    /**
     * The values under key, empty when there are none.
     */
    public FrozenList get(Object key) {
        FrozenList values = (FrozenList) map.get(key);
        return values != null ? values : FrozenList.copyOf(Collections.emptyList());
    }
}
