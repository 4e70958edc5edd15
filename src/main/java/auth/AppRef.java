package auth;

// Names the app a Flutter caller means.
public class AppRef {
    public final String appName;

    public AppRef(String appName) {
        this.appName = appName;
    }
}
