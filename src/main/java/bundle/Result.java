package bundle;

import model.DocVersion;

/** A named query of a bundle, with the time its results were read. */
public class Result {
    public final String name;
    public final Entry entry;
    public final DocVersion readTime;

    public Result(String name, Entry entry, DocVersion readTime) {
        this.name = name;
        this.entry = entry;
        this.readTime = readTime;
    }
}
