/*
 * Builds the remote map view delegate on demand and holds callbacks, saved state and listeners
 * until it exists. getMapAsync runs a callback at once when a delegate is present. Otherwise it
 * queues the callback, merges the saved bundle, initializes maps and asks the creator for a
 * MapViewDelegate. It then passes that delegate, wrapped in a MapViewHolder, to the ready holder
 * and registers every listener waiting in readyListeners. trimCallbacks prunes the queue from its
 * tail, and showGooglePlayError fills a container with an availability message and an optional
 * resolution button.
 */
package app.maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

import availability.AvailabilityChecker;
import availability.AvailabilityException;
import delegates.DelegateHolder;
import intents.IntentClickListener;
import lifecycle.MapAsyncCallback;
import listeners.MapListener;
import remote.MapViewDelegate;

import java.util.ArrayList;
import java.util.LinkedList;

/** Creates the remote map view delegate and queues callbacks until it is ready. */
public final class MapViewController
{
	public final ViewGroup container;
	public final Context context;
	public MapViewHolder mapViewDelegate;
	public DelegateHolder readyCallback;
	public final GoogleMapOptions options;
	/**
	 * Merged copy of the saved bundles passed to getMapAsync while no delegate existed.
	 */
	public Bundle savedState;
	public final DelegateHolder ready = new DelegateHolder (this, 9);
	public final ArrayList readyListeners = new ArrayList ();
	/**
	 * Created on the first queued callback; trimCallbacks requires it to be non-null.
	 */
	public LinkedList pendingCallbacks;

	public MapViewController (ViewGroup container, Context context, GoogleMapOptions options)
	{
		this.container = container;
		this.context = context;
		this.options = options;
	}

	public final void getMapAsync (Bundle savedInstanceState, MapAsyncCallback callback)
	{
		if (this.mapViewDelegate != null)
		{
			// With a delegate present the callback runs at once and nothing is queued or saved.
			callback.run ();
		}
		else
		{
			if (this.pendingCallbacks == null)
			{
				this.pendingCallbacks = new LinkedList ();
			}

			this.pendingCallbacks.add (callback);
			if (savedInstanceState != null)
			{
				// Cloned on first use so later putAll merges write into the copy, not the caller's
				// bundle; later bundles overwrite duplicate keys.
				if (this.savedState == null)
				{
					this.savedState = (Bundle) savedInstanceState.clone ();
				}
				else
				{
					this.savedState.putAll (savedInstanceState);
				}
			}

			this.readyCallback = this.ready;
			if (this.readyCallback != null && this.mapViewDelegate == null)
			{
				try
				{
					synchronized (MapsInitializer.class)
					{
						MapsInitializer.initialize (this.context, 0, null);
					}
					MapViewDelegate viewDelegate = MapsInitializer.getCreator (this.context, 0)
						.newMapViewDelegate (ObjectWrapper.wrap (this.context), this.options);
					if (viewDelegate != null)
					{
						// The listener loop below dereferences mapViewDelegate, so it runs only
						// after this hand-off.
						this.readyCallback.onDelegateCreated (new MapViewHolder
								(this.container, viewDelegate));
						for (MapListener listener : (ArrayList<MapListener>) this.readyListeners)
						{
							// Registers the queued listener with the remote delegate.
							try
							{
								zza remoteDelegate = this.mapViewDelegate.delegate;
								ListenerStub stub = new ListenerStub (listener);
								Parcel parcel = remoteDelegate.zza ();
								zzc.zze (parcel, stub);
								remoteDelegate.zzc (9, parcel);
							}
							catch (RemoteException remoteException)
							{
								throw new androidx.fragment.app.z_2 (remoteException);
							}
						}

						// Cleared after registration so each queued listener is sent to the
						// delegate only once.
						this.readyListeners.clear ();
					}
				}
				catch (RemoteException e)
				{
					throw new androidx.fragment.app.z_2 (e);
				}
				catch (AvailabilityException e)
				{
				}
			}
		}
	}

	public final void trimCallbacks (int state)
	{
		// Removes from the tail while the last callback's state is at or above the given one;
		// queued states 1, 2, 3 with state 2 leave just 1.
		while (!this.pendingCallbacks.isEmpty ()
				&& ((MapAsyncCallback) this.pendingCallbacks.getLast ()).getState () >= state)
		{
			this.pendingCallbacks.removeLast ();
		}

	}

	public static void showGooglePlayError (final FrameLayout mapContainer)
	{
		AvailabilityChecker googleApiAvailability = AvailabilityChecker.INSTANCE;
		Context context = mapContainer.getContext ();
		// The same availability code selects both the message and the button label below.
		int availabilityCode = googleApiAvailability.getAvailabilityCode (context);
		String errorString = com.google.android.gms.common.internal.z_2.c (context, availabilityCode);
		String buttonText = com.google.android.gms.common.internal.z_2.b (context, availabilityCode);
		LinearLayout layout = new LinearLayout (mapContainer.getContext ());
		// Stacks the message above the button.
		layout.setOrientation (LinearLayout.VERTICAL);
		layout.setLayoutParams (new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		mapContainer.addView (layout);
		TextView textView = new TextView (mapContainer.getContext ());
		textView.setLayoutParams (new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		textView.setText (errorString);
		layout.addView (textView);
		Intent intent = googleApiAvailability.getErrorResolutionIntent
				(availabilityCode, context, null);
		// Without a resolution intent the panel holds only the message text.
		if (intent != null)
		{
			Button button = new Button (context);
			button.setId (android.R.id.button1);
			button.setLayoutParams (new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			button.setText (buttonText);
			layout.addView (button);
			button.setOnClickListener (new IntentClickListener (context, intent));
		}

	}
}
