package app.maps;

import com.google.android.gms.maps.internal.zzw;

import listeners.MapListener;

/**
 * The zzw stub wrapping a StreetViewListener.
 */
public final class ZoomListenerStub extends zzw
{
	/**
	 * Assigned once; final, so the stub never changes listener.
	 */
	public final StreetViewListener listener;

	public ZoomListenerStub (MapListener listener)
	{
		this.listener = listener;
	}
}
