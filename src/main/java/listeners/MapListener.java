package listeners;

import app.maps.CameraListener;
import app.maps.InfoListener;
import app.maps.ListenerHolder;
import app.maps.PointListener;
import app.maps.StreetViewListener;
import app.maps.VoidCallback;
import app.maps.ZoomListener;

/** A map listener: every app.maps listener stub can wrap it, and MapViewController registers it remotely. */
public interface MapListener extends CameraListener, ZoomListener, ListenerHolder, InfoListener, MarkerListener,
        PointListener, VoidCallback, StreetViewListener {
}
