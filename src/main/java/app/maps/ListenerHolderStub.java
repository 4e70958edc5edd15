package app.maps;

import com.google.android.gms.maps.internal.zzu;

import listeners.MapListener;

/**
 * The zzu stub wrapping a ListenerHolder.
 */
public final class ListenerHolderStub extends zzu
{
	/**
	 * Assigned once in the constructor, and final, so this stub always wraps the same listener.
	 */
	public final ListenerHolder listener;

	public ListenerHolderStub (MapListener listener)
	{
		this.listener = listener;
	}
}
