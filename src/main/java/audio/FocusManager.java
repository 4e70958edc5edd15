package audio;

import android.media.AudioManager;

import media.PlaybackAttributes;

/**
 * The player's audio focus. States: 0 none, 1 lost, 2 held, 3 lost for a while and paused, 4 lost
 * for a while and ducked (played on at a lower volume).
 */
public class FocusManager {
    private static final float DUCKED_VOLUME = 0.2f;

    public final FocusListener listener = new FocusListener(this);
    public PlaybackAttributes audioAttributes;
    public int focusState;
    public float volumeMultiplier = 1f;
    private final AudioManager audioManager;
    private final PlayerControl player;

    public FocusManager(AudioManager audioManager, PlayerControl player) {
        this.audioManager = audioManager;
        this.player = player;
    }

    public void setFocusState(int state) {
        focusState = state;
        volumeMultiplier = state == 4 ? DUCKED_VOLUME : 1f;
    }

    public void executePlayerCommand(int command) {
        player.executePlayerCommand(command);
    }

    /**
     * Focus granted and not given up is held, including while it is lost for a while.
     */
    public void abandonFocusIfHeld() {
        if (focusState >= 2) {
            audioManager.abandonAudioFocus(listener);
        }
    }
}
