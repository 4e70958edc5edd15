/*
 * A username and password pair, both fixed at construction and public.
 */
package rtsp;

public class UserCredentials {
    public final String username;
    public final String password;

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
