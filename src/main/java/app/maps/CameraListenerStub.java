package app.maps;

import com.google.android.gms.maps.internal.zzam;

import listeners.MapListener;

/**
 * The zzam stub wrapping a CameraListener.
 */
public final class CameraListenerStub extends zzam
{
	/**
	 * Final, so the listener given to the constructor stays for the stub's lifetime.
	 */
	public final CameraListener listener;

	public CameraListenerStub (MapListener listener)
	{
		this.listener = listener;
	}
}
