/*
 * Converts a token result into the string-keyed map sent back to the Flutter caller.
 */
package mapping;

import java.util.HashMap;
import java.util.Map;

import user.TokenResult;

public final class Converters {
    private Converters() {
    }

    /** The token result in the reply form of the Flutter caller. */
    public static Map<String, Object> toTokenMap(TokenResult result) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", result.token);
        // Both times are put into the map as they are, under keys ending in "Timestamp".
        map.put("issuedAtTimestamp", result.issuedAtTime);
        map.put("expirationTimestamp", result.expirationTime);
        map.put("signInProvider", result.signInProvider);
        map.put("claims", result.claims);
        return map;
    }
}
