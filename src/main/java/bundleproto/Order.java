package bundleproto;

/** Whether a bundled query's limit keeps the first or the last results (wire values 0 and 1). */
public enum Order {
    FIRST,
    LAST
}
