/*
 * An empty store type held by FragmentHost's appStore field.
 */
package app.measurement;

public class AppStore {
}
