package app.measurement;

/** Owns the stores that ManagerFragmentBase hands out; they may be set after the host is built. */
public class FragmentHost {

    public final MeasurementApp app;

    public SettingsHolder settings;

    public EventStore eventStore;

    public AppStore appStore;

    public FragmentHost(MeasurementApp app) {
        this.app = app;
    }

    public static void checkInitialized(Object component) {
        MeasurementApp.checkInitialized(component);
    }
}
