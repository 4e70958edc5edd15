package render;

/** Listens to the video renderer. */
public interface VideoListener {
}
