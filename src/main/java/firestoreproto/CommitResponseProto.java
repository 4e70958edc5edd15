package firestoreproto;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The Commit response message: the commit time and one write result (its update time) per write. */
public class CommitResponseProto {
    private static final CommitResponseProto DEFAULT_INSTANCE = new CommitResponseProto(null, Collections.emptyList());

    public final Date commitTime;
    public final List writeResults;

    public CommitResponseProto(Date commitTime, List writeResults) {
        this.commitTime = commitTime;
        this.writeResults = writeResults;
    }

    public static CommitResponseProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
