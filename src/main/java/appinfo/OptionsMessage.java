package appinfo;

// An app's options as sent to the Flutter side.
public class OptionsMessage {
    public String apiKey;
    public String appId;
    public String projectId;
}
