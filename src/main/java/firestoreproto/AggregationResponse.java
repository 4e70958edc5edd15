package firestoreproto;

import java.util.Map;

/** The response of an aggregation query: one value per requested alias. */
public class AggregationResponse {
    private final Aggregation aggregation;

    public AggregationResponse(Map fields) {
        aggregation = new Aggregation(fields);
    }

    public Aggregation getAggregation() {
        return aggregation;
    }

    public static class Aggregation {
        private final Map fields;

        Aggregation(Map fields) {
            this.fields = fields;
        }

        /** Alias to ProtoValue. */
        public Map getFieldsMap() {
            return fields;
        }
    }
}
