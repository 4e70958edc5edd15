package trackselection;

/** Constraints for track selection; a viewport side of Integer.MAX_VALUE is unset. */
public class SelectionParameters {
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean orientationMayChange;

    public SelectionParameters(int viewportWidth, int viewportHeight, boolean orientationMayChange) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.orientationMayChange = orientationMayChange;
    }
}
