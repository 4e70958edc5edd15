package configstore;

import org.json.JSONObject;

// A fetched config: the parameter values by key and, per key, its personalization metadata ("choiceId",
// "personalizationId", "armIndex", "group").
public class ConfigSnapshot {
    public final JSONObject values;
    public final JSONObject metadata;

    public ConfigSnapshot(JSONObject values, JSONObject metadata) {
        this.values = values;
        this.metadata = metadata;
    }
}
