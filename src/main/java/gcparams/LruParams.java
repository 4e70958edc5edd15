package gcparams;

/** When and how much the least-recently-used garbage collection removes. */
public class LruParams {
    /** -1 disables collection. */
    public final long minBytesThreshold;
    public final int percentileToCollect;
    public final int maxSequenceNumbersToCollect;

    public LruParams(long minBytesThreshold, int percentileToCollect, int maxSequenceNumbersToCollect) {
        this.minBytesThreshold = minBytesThreshold;
        this.percentileToCollect = percentileToCollect;
        this.maxSequenceNumbersToCollect = maxSequenceNumbersToCollect;
    }
}
