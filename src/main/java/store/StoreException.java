/*
 * Checked store exception that carries an ErrorCode along with its message and cause.
 */
package store;

public class StoreException extends Exception {
    public final ErrorCode code;

    public StoreException(String message, ErrorCode code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
