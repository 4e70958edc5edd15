package app.maps;

import model.MapEvent;

/**
 * A predicate on a MapEvent, wrapped by PredicateStub.
 */
public interface MapEventPredicate
{
	/**
	 * The boolean goes back to whoever asked; true means the event passes.
	 */
	public boolean test (MapEvent event);
}
