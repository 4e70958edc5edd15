/*
 * An AppComponent that initialize marks; it has no members.
 */
package app.measurement;

public class MetricsHolder extends AppComponent {
}
