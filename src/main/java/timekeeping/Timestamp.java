/*
 * Immutable instant ordered first by seconds and then by nanoseconds, with equals and hashCode
 * consistent with that order.
 */
package timekeeping;

/** A point in time: seconds since the epoch and the nanoseconds within that second. */
public final class Timestamp implements Comparable<Timestamp> {
    public final long seconds;
    public final int nanoseconds;

    /**
     * Arguments come as nanoseconds first, then seconds, the reverse of the field order.
     */
    public Timestamp(int nanoseconds, long seconds) {
        this.nanoseconds = nanoseconds;
        this.seconds = seconds;
    }

    @Override
    public int compareTo(Timestamp other) {
        // Example: (5 s, 900 ns) sorts before (6 s, 0 ns); nanoseconds decide only when the
        // seconds tie.
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanoseconds, other.nanoseconds);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && compareTo((Timestamp) other) == 0;
    }

    @Override
    public int hashCode() {
        // Equal timestamps have equal fields, so they hash alike.
        return Long.hashCode(seconds) * 31 + nanoseconds;
    }
}
