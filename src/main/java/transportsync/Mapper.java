package transportsync;

/** A unit of work on the transport's stores that returns a value. */
public interface Mapper {
    Object call();
}
