package audio;

/**
 * The player side of audio focus. Commands: 1 play, 0 pause until focus returns, -1 do not play.
 */
public interface PlayerControl {
    void executePlayerCommand(int command);
}
