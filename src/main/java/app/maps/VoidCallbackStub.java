package app.maps;

import com.google.android.gms.maps.internal.zzo;

import listeners.MapListener;

/**
 * The zzo stub wrapping a VoidCallback.
 */
public final class VoidCallbackStub extends zzo
{
	/**
	 * Fixed at construction; the wrapped callback cannot be swapped later.
	 */
	public final VoidCallback listener;

	public VoidCallbackStub (MapListener listener)
	{
		this.listener = listener;
	}
}
