package app.maps;

import com.google.android.gms.maps.internal.zzag;

/**
 * The zzag stub wrapping a MapEventCallback.
 */
public final class MapEventCallbackStub extends zzag
{
	/**
	 * Final, so the stub forwards to one callback for its lifetime.
	 */
	public final MapEventCallback listener;

	public MapEventCallbackStub (MapEventCallback listener)
	{
		this.listener = listener;
	}
}
