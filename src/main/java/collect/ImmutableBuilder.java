package collect;

/** The starting point from which immutable lists are built. */
public interface ImmutableBuilder {
}
