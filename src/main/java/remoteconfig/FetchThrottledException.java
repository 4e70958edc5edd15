package remoteconfig;

/** The config server throttled a fetch. */
public class FetchThrottledException extends Exception {
    public FetchThrottledException(String message) {
        super(message);
    }
}
