package transportmetrics;

/** Why events were dropped instead of uploaded. */
public enum DropReason {
    INVALID_PAYLOD
}
