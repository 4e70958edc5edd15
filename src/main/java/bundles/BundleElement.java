package bundles;

import org.json.JSONObject;

/** One element of a bundle: its type ("metadata", "namedQuery", "documentMetadata", "document") and body. */
public class BundleElement {
    public final String type;
    public final JSONObject body;

    public BundleElement(String type, JSONObject body) {
        this.type = type;
        this.body = body;
    }
}
