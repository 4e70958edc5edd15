package app.measurement;

/** A component of the MeasurementApp; MeasurementApp.checkComponentInitialized requires it initialized. */
public abstract class AppComponent {

    public boolean initialized;
}
