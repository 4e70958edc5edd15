package media;

import java.util.HashMap;
import java.util.Map;

/** The command options of a service, by command id. */
public class Registry {
    public final Store store = new Store();

    public static class Store {
        public final Map<Integer, Options> entries = new HashMap<>();
    }
}
