package local;

/** Hands out listen sequence numbers: each transaction runs under the next one. */
public class ReferenceTracker {
    private long lastSequence;
    private long currentSequence = -1;

    void startTransaction() {
        currentSequence = ++lastSequence;
    }

    void endTransaction() {
        currentSequence = -1;
    }

    public long currentSequence() {
        if (currentSequence == -1) {
            throw new IllegalStateException("No sequence number outside a transaction");
        }
        return currentSequence;
    }
}
