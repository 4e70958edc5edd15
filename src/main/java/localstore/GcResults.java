package localstore;

/** The outcome of one garbage collection run. */
public class GcResults {
}
