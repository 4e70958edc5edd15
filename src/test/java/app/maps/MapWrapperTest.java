/*
 * Checks that a MapWrapper built over a MapDelegate passes each call through to the
 * MapDelegateHost behind it, so the camera position, projection, UI settings and tile overlay it
 * returns all lead back to objects the host holds. The host is seeded with zoom 12, tilt 30 and
 * bearing 90, which the first test reads back unchanged.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.maps.internal.MapDelegateHost;
import com.google.android.gms.maps.model.CameraPosition;

import delegates.UiSettings;
import model.TileOverlay;
import model.TileOverlayOptions;
import remote.MapDelegate;
import remote.ProjectionDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapWrapperTest {
    private final MapDelegateHost host = new MapDelegateHost(new CameraPosition(12f, 30f, 90f));
    private final MapWrapper map = new MapWrapper(new MapDelegate(host));

    @Test
    public void remoteCallsReachTheMapDelegate() {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(12f, camera.zoom, 0f);
        assertEquals(30f, camera.tilt, 0f);
        assertEquals(90f, camera.bearing, 0f);

        assertSame(host.projection, ((ProjectionDelegate) map.getProjection().target).asBinder());

        UiSettings settings = map.getUiSettings();
        assertSame(host.uiSettings, settings.delegate.asBinder());
        // A second getUiSettings call returns the very same wrapper, not a fresh one.
        assertSame(settings, map.getUiSettings());

        TileOverlay overlay = map.addTileOverlay(new TileOverlayOptions());
        // One add call registers exactly one overlay with the host.
        assertEquals(1, host.tileOverlays.size());
        assertSame(host.tileOverlays.get(0), overlay.delegate.asBinder());
    }

    @Test(expected = NullPointerException.class)
    public void nullTileOverlayOptionsAreRejected() {
        map.addTileOverlay(null);
    }
}
