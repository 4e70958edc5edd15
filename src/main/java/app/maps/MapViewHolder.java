package app.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import util.Preconditions;
import remote.MapViewDelegate;

/** Holds the container view and the remote map view delegate. */
public final class MapViewHolder
{
	public final MapViewDelegate delegate;
	public final ViewGroup container;
	/**
	 * Not set by the constructor, so it starts as null.
	 */
	public View view;

	public MapViewHolder (ViewGroup container, MapViewDelegate delegate)
	{
		this.delegate = delegate;
		Preconditions.checkNotNull (container);
		this.container = container;
	}

	/**
	 * Creates the remote map view from the saved state and shows its view in the container.
	 */
	public final void onCreate (Bundle savedInstanceState)
	{
		try
		{
			this.delegate.onCreate (savedInstanceState);
			this.view = this.delegate.getView ();
		}
		catch (RemoteException e)
		{
			throw new androidx.fragment.app.z_2 (e);
		}

		this.container.removeAllViews ();
		this.container.addView (this.view);
	}
}
