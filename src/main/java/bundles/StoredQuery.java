package bundles;

import sync.QueryTarget;

public class StoredQuery {
    public final QueryTarget target;
    /** "FIRST" or "LAST": which end of the results the limit keeps. */
    public final String limitType;

    public StoredQuery(QueryTarget target, String limitType) {
        this.target = target;
        this.limitType = limitType;
    }
}
