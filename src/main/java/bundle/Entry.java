package bundle;

import firestorecore.Query;

/** A bundled query and its limit type (1 for a limit to the first results, 2 for the last). */
public class Entry {
    public final Query query;
    public final int limitType;

    public Entry(Query query, int limitType) {
        this.query = query;
        this.limitType = limitType;
    }
}
