package analytics;

import android.os.SystemClock;
import android.util.SparseArray;

import common.PeriodQueueTracker;

import core.PlaybackApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import source.PeriodKey;

/** Stamps the player's events and hands them to every analytics listener. */
public class EventCollector implements EventSink {
    public static final int DRM_SESSION_MANAGER_ERROR = 1024;

    public interface Listener {
        void onEvent(EventStamp stamp, int eventCode, Object event);
    }

    public final PlaybackApi player;
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The stamp of each event code's latest occurrence. */
    public final SparseArray<EventStamp> eventTimes = new SparseArray<>();

    public EventCollector(PlaybackApi player) {
        this.player = player;
    }

    public void reportError(int windowIndex, PeriodKey periodKey, Exception error) {
        sendEvent(new EventStamp(SystemClock.elapsedRealtime(), queueTracker.timeline, windowIndex, periodKey),
                DRM_SESSION_MANAGER_ERROR, error);
    }

    /** The stamp for an event of the period being read, in the timeline that the queue tracker holds. */
    public EventStamp newEventTime() {
        PeriodKey reading = queueTracker.reading;
        int windowIndex = reading == null ? player.currentPeriodIndex()
                : queueTracker.timeline.periodUids.indexOf(reading.periodUid);
        return new EventStamp(SystemClock.elapsedRealtime(), queueTracker.timeline, windowIndex, reading);
    }

    public void sendEvent(EventStamp stamp, int eventCode, Object event) {
        eventTimes.put(eventCode, stamp);
        for (Listener listener : listeners) {
            listener.onEvent(stamp, eventCode, event);
        }
    }
}
