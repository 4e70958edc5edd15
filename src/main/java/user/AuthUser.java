/*
 * Immutable record of a signed-in user: the app it belongs to, its uid and the provider it signed
 * in with.
 */
package user;

import platform.AppInstance;

// A signed-in user of an app.
public class AuthUser {
    public final AppInstance app;
    public final String uid;
    public final String signInProvider;

    public AuthUser(AppInstance app, String uid, String signInProvider) {
        this.app = app;
        this.uid = uid;
        this.signInProvider = signInProvider;
    }

    public AppInstance app() {
        return app;
    }
}
