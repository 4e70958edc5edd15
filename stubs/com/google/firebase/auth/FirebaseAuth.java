// Stand-in for the Firebase Auth SDK: issues unsigned ID tokens for its signed-in user locally instead of asking the auth servers.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import platform.AppInstance;
import user.AuthUser;
import user.TokenResult;

public class FirebaseAuth {
    static final long TOKEN_LIFETIME_MILLIS = 3600_000L;

    public AuthUser currentUser;
    private TokenResult cachedToken;

    /** One instance per app, kept among the app's components. */
    public static FirebaseAuth getInstance(AppInstance app) {
        synchronized (app.components) {
            FirebaseAuth auth = (FirebaseAuth) app.getComponent(FirebaseAuth.class);
            if (auth == null) {
                auth = new FirebaseAuth();
                app.components.put(FirebaseAuth.class, auth);
            }
            return auth;
        }
    }

    /** Requests user's ID token; the cached one is reused unless forceRefresh is set, it has expired or is another user's. */
    public synchronized Task i(AuthUser user, boolean forceRefresh) {
        if (user != currentUser) {
            return Tasks.forException(new IllegalStateException("User " + user.uid + " is not signed in"));
        }
        long now = System.currentTimeMillis();
        if (forceRefresh || cachedToken == null || cachedToken.expirationTime <= now
                || !user.uid.equals(cachedToken.claims.get("sub"))) {
            Map<String, Object> claims = new HashMap<>();
            claims.put("sub", user.uid);
            claims.put("iat", now / 1000);
            claims.put("exp", (now + TOKEN_LIFETIME_MILLIS) / 1000);
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            String token = encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + encoder.encodeToString(new JSONObject(claims).toString().getBytes(StandardCharsets.UTF_8)) + ".";
            cachedToken = new TokenResult(token, claims, now, now + TOKEN_LIFETIME_MILLIS, user.signInProvider);
        }
        return Tasks.forResult(cachedToken);
    }
}
