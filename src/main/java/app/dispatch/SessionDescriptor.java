package app.dispatch;

import analytics.EventStamp;
import core.MediaTimeline;

/** A playback session: the playback of one period of the timeline. */
public class SessionDescriptor {
    public final String sessionId;
    public final Object periodUid;
    /** Whether the session was created, that is, an event happened in it. */
    public boolean isCreated;

    public SessionDescriptor(String sessionId, Object periodUid) {
        this.sessionId = sessionId;
        this.periodUid = periodUid;
    }

    /** Whether the session's period is still in the new timeline. */
    public boolean tryResolveToTimeline(MediaTimeline previousTimeline, MediaTimeline newTimeline) {
        return newTimeline.periodUids.contains(periodUid);
    }

    /** Whether playback has moved past the session's period at the event. */
    public boolean isFinishedAt(EventStamp eventTime) {
        return eventTime.timeline.periodUids.indexOf(periodUid) < eventTime.windowIndex;
    }
}
