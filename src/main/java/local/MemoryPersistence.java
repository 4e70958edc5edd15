/*
 * Runs named tasks as transactions one at a time under this object's lock. Each task is logged and
 * bracketed by the reference tracker's start and end calls.
 */
package local;

import java.util.function.Supplier;

/** Keeps the local cache in memory and runs named transactions one at a time. */
public class MemoryPersistence extends core.CoreSupport {
    private final ReferenceTracker referenceTracker = new ReferenceTracker();

    public ReferenceTracker referenceTracker() {
        return referenceTracker;
    }

    public void runInTransaction(String name, Runnable task) {
        // Adapts a Runnable by returning null from it.
        callInTransaction(name, () -> {
            task.run();
            return null;
        });
    }

    public synchronized Object callInTransaction(String name, Supplier task) {
        logging.Logs.write(1, "MemoryPersistence", "Starting transaction: %s", name);
        referenceTracker.startTransaction();
        try {
            return task.get();
        } finally {
            referenceTracker.endTransaction();
        }
    }
}
