package rtsp;

import immutable.FrozenList;
import immutable.FrozenListMultimap;

/**
 * The frozen headers of a request.
 */
public class HeaderList {
    public final FrozenListMultimap entries;

    public HeaderList(HeaderListBuilder builder) {
        entries = new FrozenListMultimap(builder.values);
    }

    /**
     * The last value of the header, or null when it is absent.
     */
    public String get(String name) {
        FrozenList values = entries.get(name);
        return values.isEmpty() ? null : (String) values.get(values.size() - 1);
    }
}
