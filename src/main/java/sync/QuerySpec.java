/*
 * Holds the parts of a query exactly as passed in, without checks or conversion: the path or
 * collection group, filters, ordering, limit, start and end bounds, and the limit type as a
 * string.
 */
package sync;

import java.util.List;

/** A query: a target's parts and the limit type. */
public class QuerySpec {
    public final String path;
    public final String collectionGroup;
    public final List filters;
    public final List orderBy;
    public final long limit;
    /**
     * Unlike QueryTarget, which has no such field, the limit type is kept here as a plain string.
     */
    public final String limitType;
    public final List startAt;
    public final List endAt;

    public QuerySpec(String path, String collectionGroup, List filters, List orderBy, long limit, String limitType,
            List startAt, List endAt) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orderBy = orderBy;
        this.limit = limit;
        this.limitType = limitType;
        this.startAt = startAt;
        this.endAt = endAt;
    }
}
