package source;

/** The window and period that media-source events are about. */
public class EventTarget {
    public final int index;
    public final PeriodKey key;

    public EventTarget(int index, PeriodKey key) {
        this.index = index;
        this.key = key;
    }
}
