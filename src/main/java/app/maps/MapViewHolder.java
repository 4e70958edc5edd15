package app.maps;

import android.view.View;
import android.view.ViewGroup;

import checks.Preconditions;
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
}
