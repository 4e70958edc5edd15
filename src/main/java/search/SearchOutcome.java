package search;

/**
 * The result of one search step. type 0: found, resume at position. -1: the target lies before
 * sampleNumber, which starts at position. -2: the target lies at or after sampleNumber at
 * position.
 */
public final class SearchOutcome {
    public final int type;
    public final long sampleNumber;
    public final long position;

    public SearchOutcome(int type, long sampleNumber, long position) {
        this.type = type;
        this.sampleNumber = sampleNumber;
        this.position = position;
    }

    /**
     * The sample number is unknown, so it is -1.
     */
    public static SearchOutcome found(long position) {
        return new SearchOutcome(0, -1, position);
    }
}
