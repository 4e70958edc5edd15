package firestore;

/** Options of a transaction run. */
public class Job {
    /** How many times the transaction is attempted before it fails. */
    public final int maxAttempts;

    public Job(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }
}
