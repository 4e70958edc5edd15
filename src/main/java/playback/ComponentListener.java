package playback;

import render.VideoListener;

/** The player's listener for renderer events. */
public class ComponentListener implements VideoListener {
    public final PlaybackEngine engine;

    public ComponentListener(PlaybackEngine engine) {
        this.engine = engine;
    }
}
