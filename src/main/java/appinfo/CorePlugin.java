package appinfo;

import java.util.Map;

// The core plugin of the Flutter side, which describes apps.
public class CorePlugin {

    public static OptionsMessage convertOptions(Map<String, String> options) {
        OptionsMessage message = new OptionsMessage();
        message.apiKey = options.get("apiKey");
        message.appId = options.get("appId");
        message.projectId = options.get("projectId");
        return message;
    }
}
