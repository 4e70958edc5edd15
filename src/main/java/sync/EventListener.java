package sync;

import store.StoreException;

/** Receives a value or an error. */
public interface EventListener {
    void onEvent(Object value, StoreException error);
}
