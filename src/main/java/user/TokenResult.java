package user;

import java.util.Map;

// An ID token with its claims; times are in milliseconds since the epoch.
public class TokenResult {
    public final String token;
    public final Map<String, Object> claims;
    public final long issuedAtTime;
    public final long expirationTime;
    public final String signInProvider;

    public TokenResult(String token, Map<String, Object> claims, long issuedAtTime, long expirationTime,
            String signInProvider) {
        this.token = token;
        this.claims = claims;
        this.issuedAtTime = issuedAtTime;
        this.expirationTime = expirationTime;
        this.signInProvider = signInProvider;
    }
}
