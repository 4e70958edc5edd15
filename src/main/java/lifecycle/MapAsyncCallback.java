package lifecycle;

/** A lifecycle step that MapViewController runs once its map view delegate exists. */
public interface MapAsyncCallback {

    void run();

    /** The lifecycle state this step brings the map view to; trimCallbacks compares it. */
    int getState();
}
