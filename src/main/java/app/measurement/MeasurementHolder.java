/*
 * A component that getMeasurementHolder returns only after initialize.
 */
package app.measurement;

public class MeasurementHolder extends AppComponent {
}
