package rtsp;

/**
 * A mutable value. The int of the constructor names its role; only the long role (2) is used.
 */
public class ValueHolder {
    public long longValue;

    public ValueHolder(int role) {
    }
}
