package local;

import java.util.List;

import platform.WriteTime;

/** Changes written locally together, queued until they are sent to the back end. */
public class MutationBatch {
    public final int batchId;
    public final WriteTime writeTime;
    public final List mutations;

    public MutationBatch(int batchId, WriteTime writeTime, List mutations) {
        this.batchId = batchId;
        this.writeTime = writeTime;
        this.mutations = mutations;
    }
}
