package app.maps;

import com.google.android.gms.maps.internal.zzac;

/**
 * The zzac stub wrapping a MapEventHandler.
 */
public final class MapEventHandlerStub extends zzac
{
	/**
	 * Set once in the constructor; the handler cannot be replaced.
	 */
	public final MapEventHandler listener;

	public MapEventHandlerStub (MapEventHandler listener)
	{
		this.listener = listener;
	}
}
