package config;

/** The process's flag context; while instance is null, flags resolve to their defaults. */
public final class FlagContext {

    public static volatile FlagContext instance;
}
