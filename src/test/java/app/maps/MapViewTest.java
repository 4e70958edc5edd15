/*
 * Robolectric tests for how the map view is created and how its controller queues callbacks. One
 * test registers a fake services package, so onCreate builds a remote delegate. It then checks
 * that the saved Bundle reaches the host, that the host view is the only child, and that waiting
 * listeners move to the host, leaving the controller's queues and saved state empty. Without that
 * package, a fallback layout offers an install button. The last test queues callbacks with no
 * delegate and checks Bundle merging and trimming.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.MapViewDelegateHost;

import lifecycle.MapAsyncCallback;
import listeners.MapListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Registers a package under the services name with the shadow package manager so the view's
     * availability check finds it; tests that skip this call see the services as missing.
     */
    private void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Builds a callback with no work whose getState returns the given number, which is all the
     * queue needs for ordering and trimming.
     */
    private static MapAsyncCallback step(int state) {
        return new MapAsyncCallback() {
            @Override
            public void run() {
            }

            @Override
            public int getState() {
                return state;
            }
        };
    }

    @Test
    public void onCreateWithPlayServicesShowsTheRemoteViewAndRegistersWaitingListeners() {
        installPlayServices();
        MapView mapView = new MapView(context, new GoogleMapOptions());
        MapListener listener = () -> { };
        // Added before onCreate so the listener is already waiting when the delegate is created.
        mapView.controller.readyListeners.add(listener);
        Bundle state = new Bundle();
        state.putInt("zoom", 7);

        mapView.onCreate(state);

        // The delegate's binder is the fake host, which records what onCreate forwarded to it.
        MapViewDelegateHost host = (MapViewDelegateHost) mapView.controller.mapViewDelegate.delegate.asBinder();
        assertEquals(7, host.savedState.getInt("zoom"));
        assertEquals(1, mapView.getChildCount());
        assertSame(host.view, mapView.getChildAt(0));
        assertSame(listener, ((ListenerStub) host.mapListeners.get(0)).listener);
        assertTrue(mapView.controller.readyListeners.isEmpty());
        assertTrue(mapView.controller.pendingCallbacks.isEmpty());
        assertNull(mapView.controller.savedState);
    }

    @Test
    public void onCreateWithoutPlayServicesShowsAnInstallButton() {
        MapView mapView = new MapView(context, new GoogleMapOptions());

        mapView.onCreate(null);

        assertNull(mapView.controller.mapViewDelegate);
        // With no delegate made, one callback is still left in the queue.
        assertEquals(1, mapView.controller.pendingCallbacks.size());
        LinearLayout layout = (LinearLayout) mapView.getChildAt(0);
        assertTrue(((TextView) layout.getChildAt(0)).getText().toString().contains("not installed"));
        mapView.findViewById(android.R.id.button1).performClick();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.google.android.gms"), started.getData());
        // After this call the shadow throws when no activity resolves an intent, so the second
        // click passes only if the button handles that failure.
        shadowOf(context).checkActivities(true);
        mapView.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void callbacksQueueUntilADelegateExistsAndTrimFromTheTail() {
        MapViewController controller = new MapViewController(new FrameLayout(context), context, new GoogleMapOptions());
        Bundle first = new Bundle();
        first.putInt("a", 1);
        first.putInt("b", 1);
        Bundle second = new Bundle();
        second.putInt("a", 2);
        MapAsyncCallback created = step(1);

        // Saved states merge into one Bundle: second overwrites "a" with 2, "b" from first stays
        // 1, and null adds nothing. Because first still holds a=1, the merge does not write into
        // the caller's Bundle.
        controller.getMapAsync(first, created);
        controller.getMapAsync(second, step(3));
        controller.getMapAsync(null, step(2));

        assertEquals(2, controller.savedState.getInt("a"));
        assertEquals(1, controller.savedState.getInt("b"));
        assertEquals(1, first.getInt("a"));
        // With queued states 1, 3, 2, trimming to 2 removes from the tail the callbacks with state
        // 2 and then 3, stopping at state 1.
        controller.trimCallbacks(2);
        assertEquals(1, controller.pendingCallbacks.size());
        assertSame(created, controller.pendingCallbacks.getFirst());
    }
}
