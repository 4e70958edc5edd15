package async;

/** Runs work on a client's worker queue. */
public interface Executor extends java.util.concurrent.Executor {
}
