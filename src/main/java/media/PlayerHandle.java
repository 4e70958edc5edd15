package media;

/** A media player. */
public interface PlayerHandle {
}
