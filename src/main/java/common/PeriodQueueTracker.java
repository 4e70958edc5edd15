package common;

import collect.FixedList;

import core.MediaTimeline;
import core.PlaybackApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import source.PeriodKey;

/** Follows the player's queue of media periods: which is playing, being read and current. */
public class PeriodQueueTracker {
    public FixedList queue = FixedList.copyOf(List.of());
    public PeriodKey playing;
    public PeriodKey reading;
    public PeriodKey current;
    /** The timeline of the last refresh. */
    public MediaTimeline timeline = new MediaTimeline();
    /** The timeline of each tracked period that it holds. */
    public Map<PeriodKey, MediaTimeline> periodTimelines = new HashMap<>();

    /**
     * The queue entry for the player's period and ad group; with an empty queue, playing if it matches;
     * else null. The player's period index counts in the player's current timeline, so the lookup is made
     * there and not in the tracker's timeline of the last refresh.
     */
    public static PeriodKey resolveCurrent(PlaybackApi player, FixedList queue, PeriodKey playing, MediaTimeline lastRefreshed) {
        for (Object key : queue) {
            if (isCurrent(player, (PeriodKey) key)) {
                return (PeriodKey) key;
            }
        }
        return queue.isEmpty() && playing != null && isCurrent(player, playing) ? playing : null;
    }

    private static boolean isCurrent(PlaybackApi player, PeriodKey key) {
        return player.currentTimeline().periodUids.indexOf(key.periodUid) == player.currentPeriodIndex()
                && key.adGroupIndex == player.currentAdGroupIndex();
    }

    public void refresh(MediaTimeline timeline) {
        Map<PeriodKey, MediaTimeline> map = new HashMap<>();
        for (Object key : queue) {
            track(map, (PeriodKey) key, timeline);
        }
        track(map, playing, timeline);
        track(map, reading, timeline);
        track(map, current, timeline);
        periodTimelines = map;
        this.timeline = timeline;
    }

    private static void track(Map<PeriodKey, MediaTimeline> map, PeriodKey key, MediaTimeline timeline) {
        if (key != null && timeline.periodUids.contains(key.periodUid)) {
            map.put(key, timeline);
        }
    }
}
