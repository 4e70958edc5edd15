package app.startup;

/** A pressed key: its physical (primary) and logical (secondary) key codes. */
public class KeyRecord {
    public final long primary;
    public final long secondary;

    public KeyRecord(long primary, long secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
