/*
 * Keeps the FragmentHost it was built from and passes the host's app to the superclass. Returns
 * the host's settings, event store and app store after each passes FragmentHost.checkInitialized.
 * Each call reads the host field again instead of caching it.
 */
package app.measurement;

public abstract class ManagerFragmentBase extends androidx.fragment.app.l_2 {

    public final FragmentHost host;

    public ManagerFragmentBase(final FragmentHost fragmentHost) {
        super(fragmentHost.app);
        this.host = fragmentHost;
    }

    public final SettingsHolder requireSettings() {
        final var settings = this.host.settings;
        FragmentHost.checkInitialized(settings);
        return settings;
    }

    public final EventStore requireEventStore() {
        final var eventStore = this.host.eventStore;
        FragmentHost.checkInitialized(eventStore);
        return eventStore;
    }

    public final AppStore requireAppStore() {
        final var appStore = this.host.appStore;
        FragmentHost.checkInitialized(appStore);
        return appStore;
    }
}
