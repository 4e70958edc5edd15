package core;

import java.util.Arrays;
import java.util.List;

/** The periods of the media, in play order, by their uids. */
public class MediaTimeline {
    public final List<Object> periodUids;
    /** Duration of the media in milliseconds, -1 when unknown (live). */
    public long durationMs = -1;

    public MediaTimeline(Object... periodUids) {
        this.periodUids = Arrays.asList(periodUids);
    }
}
