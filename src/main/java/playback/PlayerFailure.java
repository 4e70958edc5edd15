package playback;

import media.PlaybackFailure;

/**
 * A playback failure of the player; type 1 is a renderer error, for which rendererFormatSupport
 * is the renderer's support level for the format.
 */
public class PlayerFailure extends PlaybackFailure {
    public final int type;
    public final int rendererFormatSupport;

    public PlayerFailure(Throwable cause, int errorCode, int type, int rendererFormatSupport) {
        super("Player failure", cause, errorCode);
        this.type = type;
        this.rendererFormatSupport = rendererFormatSupport;
    }
}
