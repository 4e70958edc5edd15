package local;

import java.util.Map;

public class WriteResult {
    public final int batchId;
    /** Each changed document key with its fields now, or null when it was deleted. */
    public final Map changes;

    public WriteResult(int batchId, Map changes) {
        this.batchId = batchId;
        this.changes = changes;
    }
}
