package common;

/** Names a downloadable font: the provider's authority and the query it answers. */
public class FontQuery {
    public final String authority;
    public final String query;

    public FontQuery(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }
}
