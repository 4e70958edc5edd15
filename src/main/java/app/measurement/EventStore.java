/*
 * An empty store type held by FragmentHost's eventStore field.
 */
package app.measurement;

public class EventStore {
}
