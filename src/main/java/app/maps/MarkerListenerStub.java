/*
 * Wraps the listener given to the constructor in a zzs stub, exposed through the public listener
 * field.
 */
package app.maps;

import com.google.android.gms.maps.internal.zzs;

import listeners.MapListener;
import listeners.MarkerListener;

/**
 * The zzs stub wrapping a MarkerListener.
 */
public final class MarkerListenerStub extends zzs
{
	public final MarkerListener listener;

	public MarkerListenerStub (MapListener listener)
	{
		this.listener = listener;
	}
}
