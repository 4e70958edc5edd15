package delegates;

import app.maps.MapViewController;
import app.maps.MapViewHolder;
import lifecycle.MapAsyncCallback;

/**
 * Holds a delegate target by kind: 9, a MapViewController waiting for its map view delegate;
 * 10, a remote.ProjectionDelegate (the map's projection).
 */
public final class DelegateHolder {
    public final Object target;

    public DelegateHolder(Object target, int kind) {
        this.target = target;
    }

    /** Kind 9: stores the holder, runs the queued callbacks in order, then drops them and the saved state. */
    public void onDelegateCreated(MapViewHolder holder) {
        MapViewController controller = (MapViewController) target;
        controller.mapViewDelegate = holder;
        for (Object callback : controller.pendingCallbacks) {
            ((MapAsyncCallback) callback).run();
        }
        controller.pendingCallbacks.clear();
        controller.savedState = null;
    }
}
