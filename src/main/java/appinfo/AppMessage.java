package appinfo;

import java.util.Map;

// Describes an app to the Flutter side.
public class AppMessage {
    public String name;
    public OptionsMessage options;
    public Boolean dataCollectionEnabled;
    /** Constants by plugin channel name. */
    public Map pluginConstants;
}
