/*
 * Builds its logger, scheduler and six AppComponent holders eagerly, but a checked getter refuses
 * its holder until initialize has set that holder's flag. checkInitialized rejects only null,
 * while checkComponentInitialized also tests the flag, so calling getServiceHolder before
 * initialize throws IllegalStateException.
 */
package app.measurement;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement feature's central object: its context, logger, scheduler and components. */
public final class MeasurementApp {

    public final Context context;

    public final Logger logger = new Logger();

    /**
     * A single worker thread, so tasks submitted here run one after another in submission order.
     */
    public final ExecutorService scheduler = Executors.newSingleThreadExecutor();

    public final AppStoreHolder appStoreHolder = new AppStoreHolder();

    public final EventStoreHolder eventStoreHolder = new EventStoreHolder();

    public final TaskHolder taskHolder = new TaskHolder();

    public final MetricsHolder metricsHolder = new MetricsHolder();

    public final ServiceHolder serviceHolder = new ServiceHolder();

    public final MeasurementHolder measurementHolder = new MeasurementHolder();

    public MeasurementApp(Context context) {
        this.context = context;
    }

    /** Marks every component initialized; until then the checked getters throw. */
    public void initialize() {
        // The list must name every holder; a holder left out keeps its flag false and its checked
        // getter throws.
        for (AppComponent component : new AppComponent[] {appStoreHolder, eventStoreHolder, taskHolder,
                metricsHolder, serviceHolder, measurementHolder}) {
            component.initialized = true;
        }
    }

    public ServiceHolder getServiceHolder() {
        checkComponentInitialized(serviceHolder);
        return serviceHolder;
    }

    public MeasurementHolder getMeasurementHolder() {
        checkComponentInitialized(measurementHolder);
        return measurementHolder;
    }

    /**
     * Throws only for null, with a message that tells a missing component apart from an
     * uninitialized one.
     */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkComponentInitialized(AppComponent component) {
        // The null test comes first, so a null holder fails with "Component not created" instead
        // of a NullPointerException on the flag read.
        checkInitialized(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
