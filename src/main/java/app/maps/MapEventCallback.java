package app.maps;

import model.MapEvent;

/**
 * A callback that receives a MapEvent and returns nothing, wrapped by MapEventCallbackStub.
 */
public interface MapEventCallback
{
	/**
	 * Receives one MapEvent per call and returns no result.
	 */
	public void onMapAction (MapEvent event);
}
