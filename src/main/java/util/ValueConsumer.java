/*
 * Callback that takes one untyped value and returns nothing.
 */
package util;

public interface ValueConsumer {
    void accept(Object value);
}
