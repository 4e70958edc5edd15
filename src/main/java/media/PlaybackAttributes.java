package media;

/**
 * Audio attributes of the played content. contentType uses the AudioAttributes values (1 speech).
 */
public class PlaybackAttributes {
    public final int contentType;

    public PlaybackAttributes(int contentType) {
        this.contentType = contentType;
    }
}
