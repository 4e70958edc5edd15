package auth;

import com.google.firebase.auth.FirebaseAuth;

import platform.AppInstance;

import user.AuthUser;

public final class UserLookup {
    private UserLookup() {
    }

    /** The signed-in user of the named app, or null when nobody is signed in or no such app exists. */
    public static AuthUser find(AppRef app) {
        AppInstance instance = AppInstance.getInstance(app.appName);
        return instance == null ? null : FirebaseAuth.getInstance(instance).currentUser;
    }
}
