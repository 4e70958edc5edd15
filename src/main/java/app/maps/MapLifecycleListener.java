package app.maps;

import model.MapEvent;

/**
 * A listener for map events, wrapped by LifecycleListenerStub.
 */
public interface MapLifecycleListener
{
	/**
	 * Each stage receives its own MapEvent; none of the three returns a value.
	 */
	public void onInit (MapEvent event);

	public void onUpdate (MapEvent event);

	public void onRelease (MapEvent event);
}
