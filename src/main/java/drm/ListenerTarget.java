package drm;

import source.PeriodKey;

/** The window and period that DRM events are about. */
public class ListenerTarget {
    public final int index;
    public final PeriodKey key;

    public ListenerTarget(int index, PeriodKey key) {
        this.index = index;
        this.key = key;
    }
}
