/*
 * An AppComponent with only its inherited initialized flag.
 */
package app.measurement;

public class AppStoreHolder extends AppComponent {
}
