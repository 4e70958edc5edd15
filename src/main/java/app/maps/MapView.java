/*
 * Hosts a map in a FrameLayout and hands setup to a MapViewController built in the constructor;
 * onCreate requests the map and shows a Google Play services error panel if no delegate exists
 * afterward.
 */
package app.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

import lifecycle.OnCreateCallback;

/**
 * A FrameLayout that hosts the map view.
 */
public final class MapView extends FrameLayout
{
	public final MapViewController controller;

	public MapView (Context context, GoogleMapOptions options)
	{
		super (context);
		this.controller = new MapViewController (this, context, options);
		setClickable (true);
	}

	public final void onCreate (final Bundle savedInstanceState)
	{
		// StrictMode is relaxed while the map delegate is created.
		StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy ();
		StrictMode.setThreadPolicy (new StrictMode.ThreadPolicy.Builder (oldPolicy).permitAll ().build ());

		try
		{
			this.controller.getMapAsync (savedInstanceState, new OnCreateCallback (this.controller, savedInstanceState));
			// Stays null when getMapAsync swallowed an AvailabilityException or received no
			// delegate.
			if (this.controller.mapViewDelegate == null)
			{
				MapViewController.showGooglePlayError (this);
			}
		}
		finally
		{
			// Runs in finally so the old policy returns even if an exception escapes.
			StrictMode.setThreadPolicy (oldPolicy);
		}
	}
}
