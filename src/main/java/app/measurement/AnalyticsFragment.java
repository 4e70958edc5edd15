/*
 * Gives subclasses the components of the MeasurementApp passed in, which the superclass keeps in
 * field a and each accessor casts back to MeasurementApp. Four accessors pass their component
 * through MeasurementApp.checkComponentInitialized before returning it. The service and
 * measurement holders come straight from the app's own getters. r() checks the app's scheduler
 * with checkInitialized and then shuts it down.
 */
package app.measurement;

public abstract class AnalyticsFragment extends androidx.fragment.app.l_2 {
    @Override
    public final void r() {
        var scheduler = ((MeasurementApp) this.a).scheduler;
        MeasurementApp.checkInitialized(scheduler);
        scheduler.shutdown();
    }

    public AnalyticsFragment(MeasurementApp app) {
        super(app);
    }

    /**
     * The holder comes from the app's getter, not from a field, so any checking is left to that
     * getter.
     */
    public final ServiceHolder requireServiceHolder() {
        return ((MeasurementApp) this.a).getServiceHolder();
    }

    public final MeasurementHolder requireMeasurementHolder() {
        return ((MeasurementApp) this.a).getMeasurementHolder();
    }

    public final AppStoreHolder requireAppStoreHolder() {
        var appStoreHolder = ((MeasurementApp) this.a).appStoreHolder;
        MeasurementApp.checkComponentInitialized(appStoreHolder);
        return appStoreHolder;
    }

    public final EventStoreHolder requireEventStoreHolder() {
        var eventStoreHolder = ((MeasurementApp) this.a).eventStoreHolder;
        MeasurementApp.checkComponentInitialized(eventStoreHolder);
        return eventStoreHolder;
    }

    public final TaskHolder requireTaskHolder() {
        var taskHolder = ((MeasurementApp) this.a).taskHolder;
        MeasurementApp.checkComponentInitialized(taskHolder);
        return taskHolder;
    }

    public final MetricsHolder requireMetricsHolder() {
        var metricsHolder = ((MeasurementApp) this.a).metricsHolder;
        MeasurementApp.checkComponentInitialized(metricsHolder);
        return metricsHolder;
    }
}
