package lifecycle;

import android.os.Bundle;

import app.maps.MapViewController;

/** The create step (state 1): creates the map view from the saved state and shows it in the container. */
public final class OnCreateCallback implements MapAsyncCallback {
    private final MapViewController controller;
    private final Bundle savedInstanceState;

    public OnCreateCallback(MapViewController controller, Bundle savedInstanceState) {
        this.controller = controller;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run() {
        controller.mapViewDelegate.onCreate(savedInstanceState);
    }

    @Override
    public int getState() {
        return 1;
    }
}
