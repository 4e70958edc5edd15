package app.dispatch;

/** Listens to a player's playback. */
public interface PlaybackListener {
}
