package callbacks;

import util.ValueConsumer;

/**
 * Receives each value that is displaced from a keyed store.
 */
public interface RemovalListener extends ValueConsumer {
}
