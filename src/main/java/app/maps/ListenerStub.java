package app.maps;

import com.google.android.gms.maps.internal.zzas;

import listeners.MapListener;

/**
 * The zzas stub wrapping a MapListener.
 */
public final class ListenerStub extends zzas
{
	/**
	 * MapViewController builds one of these for each queued listener it registers remotely.
	 */
	public final MapListener listener;

	public ListenerStub (MapListener listener)
	{
		this.listener = listener;
	}
}
