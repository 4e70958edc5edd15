/*
 * Keeps the player's current timeline, period index and ad group index and returns them through
 * the PlaybackApi getters; it builds its own analytics EventCollector, handing itself to it at
 * construction.
 */
package playback;

import analytics.EventCollector;

import core.MediaTimeline;
import core.PlaybackApi;
import core.TrackFormat;

/** The media player. */
public class PlaybackEngine implements PlaybackApi {
    public final EventCollector eventCollector = new EventCollector(this);
    public TrackFormat videoFormat;
    public MediaTimeline timeline = new MediaTimeline();
    public int periodIndex;
    public int adGroupIndex = -1;

    @Override
    public MediaTimeline currentTimeline() {
        return timeline;
    }

    @Override
    public int currentPeriodIndex() {
        return periodIndex;
    }

    @Override
    public int currentAdGroupIndex() {
        return adGroupIndex;
    }
}
