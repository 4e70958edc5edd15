package firestore;

/** An aggregation run on the remote database; its snapshot refers back to it. */
public class AggregateQuery {
}
