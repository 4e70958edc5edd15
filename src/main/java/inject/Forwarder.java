/*
 * Declares one callback that passes a value on to a Record.
 */
package inject;

public interface Forwarder {
    void forwardTo(Record record);
}
