package analytics;

import source.PeriodKey;

/** When an event happened (elapsed real time) and the window and period it concerns. */
public class EventStamp {
    public final long realtimeMs;
    public final int windowIndex;
    public final PeriodKey period;
    /** The timeline current at the event. */
    public core.MediaTimeline timeline;

    public EventStamp(long realtimeMs, int windowIndex, PeriodKey period) {
        this.realtimeMs = realtimeMs;
        this.windowIndex = windowIndex;
        this.period = period;
    }

    public EventStamp(long realtimeMs, core.MediaTimeline timeline, int windowIndex, PeriodKey period) {
        this(realtimeMs, windowIndex, period);
        this.timeline = timeline;
    }
}
