package playback;

import analytics.EventCollector;

/** Owns the period queue and tells analytics when it changes. */
public class ListenerHolder {
    public final EventCollector collector;

    public ListenerHolder(EventCollector collector) {
        this.collector = collector;
    }
}
