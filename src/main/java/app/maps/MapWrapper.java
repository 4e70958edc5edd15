package app.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;

import util.Preconditions;
import delegates.DelegateHolder;
import delegates.UiSettings;
import model.TileOverlay;
import model.TileOverlayOptions;
import remote.MapDelegate;
import remote.ProjectionDelegate;
import remote.UiSettingsDelegate;

/**
 * Wraps the calls made to the remote map delegate.
 */
public final class MapWrapper
{
	/**
	 * Every remote call in this class goes through this delegate.
	 */
	public final MapDelegate delegate;
	/**
	 * Null until the first getUiSettings call, then cached and reused.
	 */
	public UiSettings uiSettings;

	/**
	 * Wraps a remote MapDelegate.
	 *
	 * @param delegate the underlying MapDelegate this wrapper calls.
	 */
	public MapWrapper (MapDelegate delegate)
	{
		Preconditions.checkNotNull (delegate);
		this.delegate = delegate;
	}

	/**
	 * Returns the camera's current position.
	 *
	 * @return the current camera position
	 */
	public final CameraPosition getCameraPosition ()
	{
		try
		{
			Parcel parcel = this.delegate.zza ();
			parcel = this.delegate.zzJ (1, parcel);
			CameraPosition position = (CameraPosition) zzc.zza (parcel, CameraPosition.CREATOR);
			// Recycled only after the position has been read from it. A RemoteException skips
			// recycling.
			parcel.recycle ();
			return position;
		}
		catch (RemoteException e)
		{
			// The method declares no checked exceptions, so RemoteException is rethrown wrapped in
			// an unchecked type.
			throw new androidx.fragment.app.z_2 (e);
		}
	}

	/**
	 * Returns an object representing the current projection of the visible region to the screen.
	 *
	 * @return an object representing the current projection of the visible region to the screen
	 */
	public final DelegateHolder getProjection ()
	{
		try
		{
			Parcel parcel = this.delegate.zza ();
			parcel = this.delegate.zzJ (26, parcel);
			IBinder binder = parcel.readStrongBinder ();
			ProjectionDelegate projectionDelegate;
			// A null binder yields a holder around a null delegate rather than an exception.
			if (binder == null)
			{
				projectionDelegate = null;
			}
			else
			{
				// In the same process the local object is used directly; otherwise a proxy over
				// the binder is built.
				IInterface localInterface = binder.queryLocalInterface
					("com.google.android.gms.maps.internal.IProjectionDelegate");
				projectionDelegate = localInterface instanceof ProjectionDelegate
					? (ProjectionDelegate) localInterface
					: new ProjectionDelegate (binder);
			}
			parcel.recycle ();
			return new DelegateHolder (projectionDelegate, 10);
		}
		catch (RemoteException e)
		{
			throw new androidx.fragment.app.z_2 (e);
		}
	}

	/**
	 * Returns the map's UiSettings, fetching them on first use.
	 *
	 * @return the map's current UiSettings
	 */
	public final UiSettings getUiSettings ()
	{
		try
		{
			// Only the first call goes remote; later calls return the cached object without a
			// remote call.
			if (this.uiSettings == null)
			{
				Parcel parcel = this.delegate.zza ();
				parcel = this.delegate.zzJ (25, parcel);
				IBinder binder = parcel.readStrongBinder ();
				UiSettingsDelegate settingsDelegate;
				if (binder == null)
				{
					settingsDelegate = null;
				}
				else
				{
					IInterface localInterface = binder.queryLocalInterface
						("com.google.android.gms.maps.internal.IUiSettingsDelegate");
					settingsDelegate = localInterface instanceof UiSettingsDelegate
						? (UiSettingsDelegate) localInterface
						: new UiSettingsDelegate (binder);
				}
				parcel.recycle ();
				this.uiSettings = new UiSettings (settingsDelegate, 12);
			}

			return this.uiSettings;
		}
		catch (RemoteException e)
		{
			throw new androidx.fragment.app.z_2 (e);
		}
	}

	/**
	 * Adds a tile overlay to the map.
	 *
	 * @param tileOverlayOptions The TileOverlayOptions for the TileOverlay that is added to the map.
	 * @return A TileOverlay corresponding to the TileOverlayOptions added to the map.
	 */
	public final TileOverlay addTileOverlay (TileOverlayOptions tileOverlayOptions)
	{
		try
		{
			// Checked before any parcel is obtained, so null input fails with no remote call made.
			if (tileOverlayOptions == null)
			{
				throw new NullPointerException ("TileOverlayOptions must not be null.");
			}

			Parcel parcel = this.delegate.zza ();
			zzc.zzd (parcel, tileOverlayOptions);
			parcel = this.delegate.zzJ (13, parcel);
			zzam overlayDelegate = zzal.zzb (parcel.readStrongBinder ());
			parcel.recycle ();
			// A null overlay delegate is returned as null rather than wrapped.
			return overlayDelegate != null ? new TileOverlay (overlayDelegate) : null;
		}
		catch (RemoteException e)
		{
			throw new androidx.fragment.app.z_2 (e);
		}
	}
}
