/*
 * Builds the Authorization header that answers a server's challenge, from the scheme, realm and
 * nonce the server sent and the user's credentials. Basic sends the credentials encoded; Digest
 * sends only MD5 hashes, without qop or cnonce.
 */
package rtsp;

import android.net.Uri;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import media.MalformedDataException;

import util.Texts;

/**
 * The authentication a server asked for: scheme "Basic" or "Digest", with the digest's realm and
 * nonce.
 */
public class AuthInfo {
    public final String scheme;
    public final String realm;
    public final String nonce;

    public AuthInfo(String scheme, String realm, String nonce) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
    }

    /**
     * The Authorization header value for one request. A digest answers with
     * MD5(MD5(user:realm:password):nonce:MD5(method:uri)). Other schemes throw.
     */
    public String authorizationHeaderFor(UserCredentials credentials, Uri uri, int method) throws MalformedDataException {
        if (scheme.equals("Basic")) {
            byte[] userPass = (credentials.username + ":" + credentials.password).getBytes(StandardCharsets.UTF_8);
            // NO_WRAP keeps the encoding on one line, so user "a" with password "b" gives "Basic
            // YTpi".
            return "Basic " + Base64.encodeToString(userPass, Base64.NO_WRAP);
        }
        if (!scheme.equals("Digest")) {
            throw new MalformedDataException("Unsupported authentication scheme: " + scheme);
        }
        String userHash = md5(credentials.username + ":" + realm + ":" + credentials.password);
        // The method code picks the name, so code 2 hashes "DESCRIBE:" plus the URI; a code
        // outside 1 to 11 throws from the array lookup.
        String requestHash = md5(RtspMessages.methodName(method) + ":" + uri);
        String response = md5(userHash + ":" + nonce + ":" + requestHash);
        return Texts.formatInvariant("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                credentials.username, realm, nonce, uri, response);
    }

    private static String md5(String text) throws MalformedDataException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the digest as unsigned, and %032x pads to 32 hex
            // digits so leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 is reported with the same checked exception as an unknown scheme.
            throw new MalformedDataException("MD5 unavailable");
        }
    }
}
