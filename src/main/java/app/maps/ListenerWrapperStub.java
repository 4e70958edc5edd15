package app.maps;

import com.google.android.gms.maps.internal.zzbi;

import listeners.MapListener;

/**
 * The zzbi stub wrapping an InfoListener.
 */
public final class ListenerWrapperStub extends zzbi
{
	/**
	 * The wrapped listener is set once and cannot change afterwards.
	 */
	public final InfoListener listener;

	public ListenerWrapperStub (MapListener listener)
	{
		this.listener = listener;
	}
}
