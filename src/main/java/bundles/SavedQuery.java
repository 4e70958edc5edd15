package bundles;

/** A query that a bundle saved under a name. */
public class SavedQuery {
    public final String name;
    public final StoredQuery query;

    public SavedQuery(String name, StoredQuery query) {
        this.name = name;
        this.query = query;
    }
}
