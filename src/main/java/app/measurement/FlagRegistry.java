package app.measurement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Every registered ResolvableFlag; safe to iterate while flags are added. */
public final class FlagRegistry {

    public static final List<ResolvableFlag> flags = new CopyOnWriteArrayList<>();

    private FlagRegistry() {
    }
}
