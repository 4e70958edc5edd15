package app.measurement;

/** Source of a flag's current value; null when it has none. */
public interface FallbackSource {

    Object load();
}
