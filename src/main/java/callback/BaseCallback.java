package callback;

import auth.AuthError;

import base.LoadResult;

import java.util.concurrent.ExecutionException;

/** Receives the outcome of a load; the static helpers build the error replies of auth calls. */
public abstract class BaseCallback {
    public abstract void onLoaded(LoadResult result);

    public abstract void onFailed(Throwable throwable);

    public static AuthError noUserError() {
        return new AuthError("no-current-user", "No user currently signed in.", null);
    }

    /** Keeps an AuthError's code and message; any other failure (unwrapped from a task) becomes "unknown". */
    public static AuthError wrapError(Exception exception) {
        Throwable cause = exception instanceof ExecutionException && exception.getCause() != null
                ? exception.getCause() : exception;
        if (cause instanceof AuthError) {
            return (AuthError) cause;
        }
        return new AuthError("unknown", cause.getMessage(), null);
    }
}
