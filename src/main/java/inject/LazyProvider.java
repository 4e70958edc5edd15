package inject;

// Provides a dependency when it is first asked for; null when it is unavailable.
public interface LazyProvider {
    Object get();
}
