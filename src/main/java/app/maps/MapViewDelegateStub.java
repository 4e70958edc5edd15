package app.maps;

import com.google.android.gms.maps.internal.zzh;

import observers.Observer;

/**
 * The zzh stub wrapping an Observer.
 */
public final class MapViewDelegateStub extends zzh
{
	/**
	 * The observer is fixed at construction and never reassigned.
	 */
	public final Observer listener;

	public MapViewDelegateStub (Observer listener)
	{
		this.listener = listener;
	}
}
