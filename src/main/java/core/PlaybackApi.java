package core;

/** What a player tells about where it is. */
public interface PlaybackApi {
    /** The timeline that the player plays now. */
    MediaTimeline currentTimeline();

    /** Index of the playing period in the timeline. */
    int currentPeriodIndex();

    /** Ad group being played, or -1 for content. */
    int currentAdGroupIndex();
}
