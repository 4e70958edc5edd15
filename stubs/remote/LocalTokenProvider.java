// Stand-in for the sign-in and App Check token services: holds the current token until it is invalidated.
package remote;

public class LocalTokenProvider {
    public String token;

    public LocalTokenProvider(String token) {
        this.token = token;
    }

    public void invalidateToken() {
        token = null;
    }
}
