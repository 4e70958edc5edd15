package availability;

/** Thrown when Play services is not available; carries the availability code in its message. */
public final class AvailabilityException extends Exception {

    public AvailabilityException(int code) {
        super("Google Play services is not available (code " + code + ")");
    }
}
