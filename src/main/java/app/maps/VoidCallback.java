package app.maps;

/**
 * A callback that takes no arguments and returns nothing, wrapped by VoidCallbackStub.
 */
public interface VoidCallback
{
	/**
	 * No event data is passed, so implementations must capture any state they need beforehand.
	 */
	public void onEvent ();
}
