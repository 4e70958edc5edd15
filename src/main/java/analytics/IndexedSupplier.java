package analytics;

import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import bundle.Result;
import bundles.BundleImporter;
import checks.Utils;
import local.LocalCache;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A deferred lookup selected by kind; kind 23 gives the query a local cache saved under a name,
 * or null, read from the stored named query whose structured query is bundledQuery JSON.
 */
public class IndexedSupplier implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        Result result = (Result) ((LocalCache) first).bundleCache.getNamedQuery((String) second);
        if (result == null) {
            return null;
        }
        try {
            return BundleImporter.toSavedQuery(result.name,
                    new JSONObject(new String(result.entry.query.structuredQuery.toByteArray(), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw Utils.fail("NamedQuery failed to parse: %s", e);
        }
    }
}
