package app.maps;

import android.content.Context;

import com.google.android.gms.maps.internal.CreatorHost;

import availability.AvailabilityChecker;
import availability.AvailabilityException;
import remote.CreatorDelegate;

/**
 * The entry to Play services' maps: checks that Play services is available and hands out its map
 * creator.
 */
public final class MapsInitializer
{
	/**
	 * Whether initialize has already succeeded.
	 */
	public static boolean initialized;

	/**
	 * Loads the creator once; callers hold the class lock.
	 */
	public static void initialize (Context context, int renderer, Object callback) throws AvailabilityException
	{
		if (!initialized)
		{
			getCreator (context, renderer);
			initialized = true;
		}
	}

	public static CreatorDelegate getCreator (Context context, int renderer) throws AvailabilityException
	{
		int code = AvailabilityChecker.INSTANCE.getAvailabilityCode (context);
		if (code != 0)
		{
			throw new AvailabilityException (code);
		}

		return new CreatorDelegate (new CreatorHost ());
	}
}
