package app.maps;

import com.google.android.gms.maps.internal.zzbg;

import listeners.MapListener;

/**
 * The zzbg stub wrapping a ZoomListener.
 */
public final class InfoListenerStub extends zzbg
{
	/**
	 * Final and set only in the constructor.
	 */
	public final ZoomListener listener;

	public InfoListenerStub (MapListener listener)
	{
		this.listener = listener;
	}
}
