/*
 * A callback with one method, onFrame, with no arguments or result.
 */
package render;

public interface FrameListener {
    void onFrame();
}
