package app.maps;

import model.MapEvent;

/**
 * A callback that receives a MapEvent and returns nothing, wrapped by MapEventHandlerStub.
 */
public interface MapEventHandler
{
	/**
	 * Called with one MapEvent per call; nothing is returned to the caller.
	 */
	public void onMapEvent (MapEvent event);
}
