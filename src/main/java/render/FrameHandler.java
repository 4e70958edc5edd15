package render;

/** Hands rendered-frame events to a FrameListener. */
public class FrameHandler {
}
