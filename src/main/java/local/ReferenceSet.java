package local;

import androidx.datastore.preferences.protobuf.k0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The document keys that each target id references.
 */
public class ReferenceSet {
    public final Map<Integer, Set> keysByTargetId = new HashMap<>();

    /**
     * Drops every reference that targetId holds and returns the keys that were referenced.
     */
    public Iterable removeReferencesForId(int targetId) {
        Set keys = keysByTargetId.remove(targetId);
        List removed = keys == null ? new ArrayList() : new ArrayList(keys);
        return () -> new k0_2(removed.iterator());
    }
}
