package app.maps;

import com.google.android.gms.maps.internal.zzaq;

import listeners.MapListener;

/**
 * The zzaq stub wrapping a PointListener.
 */
public final class PointListenerStub extends zzaq
{
	/**
	 * The wrapped listener is fixed once the stub is built.
	 */
	public final PointListener listener;

	public PointListenerStub (MapListener listener)
	{
		this.listener = listener;
	}
}
