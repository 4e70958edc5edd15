package transportcore;

import eventstore.SqlEventStore;

/** Uploads stored events; keeps the event store and the client-health store it clears and counts in. */
public class Uploader {
    public final SqlEventStore eventStore;
    public final SqlEventStore clientHealthStore;

    public Uploader(SqlEventStore eventStore, SqlEventStore clientHealthStore) {
        this.eventStore = eventStore;
        this.clientHealthStore = clientHealthStore;
    }
}
