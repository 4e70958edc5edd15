package local;

/**
 * What the local store knows about one query target.
 */
public class TargetData {
    public final Object target;
    public int targetId;
    /** The listen sequence number when the target was allocated. */
    public long sequenceNumber;
    public Purpose purpose;

    public TargetData(Object target, int targetId, long sequenceNumber, Purpose purpose) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
    }
}
