package playback;

import analytics.EventSink;

/** The player's list of media sources. */
public class SourceList {
    public final EventSink eventSink;

    public SourceList(EventSink eventSink) {
        this.eventSink = eventSink;
    }
}
