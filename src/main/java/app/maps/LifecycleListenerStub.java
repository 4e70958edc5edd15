package app.maps;

import com.google.android.gms.maps.internal.zzaw;

/**
 * The zzaw stub wrapping a MapLifecycleListener.
 */
public final class LifecycleListenerStub extends zzaw
{
	/**
	 * Final, so all three lifecycle calls reach the same listener.
	 */
	public final MapLifecycleListener listener;

	public LifecycleListenerStub (MapLifecycleListener listener)
	{
		this.listener = listener;
	}
}
