package sync;

import java.util.List;

/** What a query selects: the collection path or group, filters, ordering, limit and bounds. */
public class QueryTarget {
    public final String path;
    public final String group;
    public final List filters;
    public final List ordering;
    /** -1 for no limit. */
    public final long limit;
    public final List start;
    public final List end;

    public QueryTarget(String path, String group, List filters, List ordering, long limit, List start, List end) {
        this.path = path;
        this.group = group;
        this.filters = filters;
        this.ordering = ordering;
        this.limit = limit;
        this.start = start;
        this.end = end;
    }
}
