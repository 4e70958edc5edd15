/*
 * An AppComponent whose flag MeasurementApp.initialize sets.
 */
package app.measurement;

public class EventStoreHolder extends AppComponent {
}
