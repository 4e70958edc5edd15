package firestore;

import java.util.Map;

/** The result of an aggregate query: alias to value. */
public class AggregateSnapshot {
    public final AggregateQuery query;
    public final Map data;

    public AggregateSnapshot(AggregateQuery query, Map data) {
        this.query = query;
        this.data = data;
    }
}
