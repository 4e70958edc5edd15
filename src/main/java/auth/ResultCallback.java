package auth;

// The reply to a Flutter method call.
public interface ResultCallback {
    void success(Object result);

    void error(AuthError error);
}
