/*
 * Immutable snapshot of a bundle load, counted both in documents and in bytes, with its state and
 * any error; BundleLoadTask hands one to every progress observer and, on completion, also sets it
 * as the task's result.
 */
package store;

/** Progress of a bundle load; state 2 is running and 3 is success. */
public class LoadProgress {
    public final int documentsLoaded;
    public final int totalDocuments;
    public final long bytesLoaded;
    public final long totalBytes;
    public final Exception error;
    public final int state;

    public LoadProgress(int documentsLoaded, int totalDocuments, long bytesLoaded, long totalBytes, Exception error,
            int state) {
        this.documentsLoaded = documentsLoaded;
        this.totalDocuments = totalDocuments;
        this.bytesLoaded = bytesLoaded;
        this.totalBytes = totalBytes;
        this.error = error;
        this.state = state;
    }
}
