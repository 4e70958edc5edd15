package auth;

// An error reply to the Flutter caller: a code, a message and optional details.
public class AuthError extends RuntimeException {
    public final String code;
    public final Object details;

    public AuthError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
