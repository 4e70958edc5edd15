/*
 * Covers the measurement model types under Robolectric: how AppMetadata reads its config and
 * bundle, that each parcelable survives a write and read through its CREATOR, a preference-backed
 * long, flag resolution with its background refresh, the store version check for install
 * referrers, task swapping, and the guards on fragment accessors. The flag tests touch static
 * state in FlagContext and FlagRegistry, so clearFlags resets it after every test.
 */
package app.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.zzdz;

import config.FlagContext;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * FlagContext.instance and FlagRegistry.flags are static, so without this reset a flag or
     * context left by one test would change how flags resolve in the next.
     */
    @After
    public void clearFlags() {
        FlagContext.instance = null;
        FlagRegistry.flags.clear();
    }

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // createFromParcel reads from the current position, which writeToParcel left at the end,
        // so the parcel is rewound first.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Every byte written must be consumed, which catches a CREATOR that reads fewer fields
        // than writeToParcel wrote.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void appMetadataTakesConfigAndBundle() {
        zzdz config = new zzdz();
        config.zzf = "app-1";
        config.zzd = "com.example";
        config.zzb = 42L;
        config.zzc = false;
        config.zzg = new Bundle();
        config.zzg.putBoolean("dataCollectionDefaultEnabled", false);
        AppMetadata metadata = new AppMetadata(context, config, 7L);
        assertSame(context, metadata.context);
        assertEquals("app-1", metadata.appId);
        assertEquals("com.example", metadata.packageName);
        assertEquals(42L, metadata.installTime);
        assertFalse(metadata.dataCollectionEnabled);
        // With dataCollectionDefaultEnabled set to false in the bundle, both dataCollectionEnabled
        // and defaultConsent come out false; the next lines show that an empty bundle gives TRUE
        // and a null bundle gives null.
        assertEquals(Boolean.FALSE, metadata.defaultConsent);

        config.zzg = new Bundle();
        assertEquals(Boolean.TRUE, new AppMetadata(context, config, 7L).defaultConsent);
        config.zzg = null;
        assertNull(new AppMetadata(context, config, 7L).defaultConsent);

        // Without a config every copied field stays empty and dataCollectionEnabled falls back to
        // true; only a null context is refused, with NullPointerException.
        AppMetadata bare = new AppMetadata(context, null, null);
        assertTrue(bare.dataCollectionEnabled);
        assertNull(bare.appId);
        assertThrows(NullPointerException.class, () -> new AppMetadata(null, config, 7L));
    }

    @Test
    public void parcelsComeBackThroughTheirCreators() {
        Bundle params = new Bundle();
        params.putString("screen", "home");
        EventParcel event = roundTrip(new EventParcel(5L, new byte[] {1, 2}, "open", params, 3, 9L, null),
                EventParcel.CREATOR);
        assertEquals(5L, event.timestamp);
        assertArrayEquals(new byte[] {1, 2}, event.payload);
        assertEquals("open", event.eventName);
        assertEquals("home", event.params.getString("screen"));
        assertEquals(3, event.origin);
        assertEquals(9L, event.creationTime);
        assertNull(event.appId);

        assertEquals(Arrays.asList(4, 0, -2), roundTrip(IntListParcel.of(4, 0, -2), IntListParcel.CREATOR).values);
        // A null list is written so that it reads back as null, not as an empty list.
        assertNull(roundTrip(new IntListParcel(null), IntListParcel.CREATOR).values);
        assertEquals(Arrays.asList("a", "b"),
                roundTrip(new StringListParcel(Arrays.asList("a", "b")), StringListParcel.CREATOR).items);

        UserPropertyRecord record = roundTrip(new UserPropertyRecord("level", "app", new UserProperty(), 11L, true,
                "trigger", new Event(), 12L, null, 13L, new Event()), UserPropertyRecord.CREATOR);
        assertEquals("level", record.name);
        assertEquals("app", record.origin);
        assertNotNull(record.valueHolder);
        assertEquals(11L, record.creationTime);
        assertTrue(record.active);
        assertEquals("trigger", record.triggerEventName);
        assertNotNull(record.triggerEvent);
        assertEquals(12L, record.triggerTimeout);
        assertNull(record.timeToLiveEvent);
        assertEquals(13L, record.timeToLive);
        assertNotNull(record.expiredEvent);
    }

    @Test
    public void copyConstructorSharesValues() {
        Event trigger = new Event();
        UserProperty value = new UserProperty();
        UserPropertyRecord source = new UserPropertyRecord("n", "o", value, 1L, true, "t", trigger, 2L, null, 3L, null);
        // The copy takes the same UserProperty and Event instances as the source; it does not copy
        // them.
        UserPropertyRecord copy = new UserPropertyRecord(source);
        assertSame(value, copy.valueHolder);
        assertSame(trigger, copy.triggerEvent);
        assertEquals("t", copy.triggerEventName);
        assertEquals(3L, copy.timeToLive);
        assertThrows(NullPointerException.class, () -> new UserPropertyRecord((UserPropertyRecord) null));
    }

    @Test
    public void prefLongValueReadsOnceAndWritesThrough() {
        PrefsHolder prefs = new PrefsHolder(context);
        PrefLongValue value = new PrefLongValue(prefs, "last_upload", 5L);
        assertEquals(5L, value.getValue());
        prefs.getPreferences().edit().putLong("last_upload", 8L).commit();
        // The value was read and held on the first getValue, so a write made straight to the
        // preferences afterwards is not seen and 5 is still returned, not 8.
        assertEquals(5L, value.getValue());
        value.setValue(9L);
        assertEquals(9L, value.getValue());
        // setValue also writes through to the preferences, so a fresh instance over the same key
        // reads 9 and ignores its own default of 0; an empty key is refused outright.
        assertEquals(9L, new PrefLongValue(prefs, "last_upload", 0L).getValue());
        assertThrows(IllegalArgumentException.class, () -> new PrefLongValue(prefs, "", 0L));
    }

    @Test
    public void resolvableFlagResolvesInOrderOfPrecedence() throws Exception {
        ResolvableFlag flag = new ResolvableFlag("upload", "default", () -> "remote");
        ResolvableFlag failing = new ResolvableFlag("failing", 1, () -> {
            throw new IllegalStateException("no provider");
        });
        FlagRegistry.flags.add(flag);
        FlagRegistry.flags.add(failing);
        // A value is placed in the failing flag's cache so the refresh below can be seen to clear
        // it.
        failing.cachedValue = 2;

        // A non-null override wins over everything; with null and no FlagContext the default is
        // returned.
        assertEquals("client", flag.resolve("client"));
        assertEquals("default", flag.resolve(null));
        FlagContext.instance = new FlagContext();
        // Even with a FlagContext present, resolving on the test thread still gives the default;
        // only the resolve run from the worker below returns the provider's value.
        assertEquals("default", flag.resolve(null));

        AtomicReference<Object> workerResult = new AtomicReference<>();
        // The worker's resolve fetches from each registered flag's provider: flag caches "remote",
        // which the test thread then also sees, and failing, whose provider throws
        // IllegalStateException, loses its cached 2 and falls back to its default of 1.
        Thread worker = new Thread(() -> workerResult.set(flag.resolve(null)));
        worker.start();
        worker.join();
        assertEquals("remote", workerResult.get());
        assertEquals("remote", flag.resolve(null));
        assertNull(failing.cachedValue);
        assertEquals(1, failing.resolve(null));
    }

    @Test
    public void securityExceptionStopsTheRefresh() throws Exception {
        ResolvableFlag denied = new ResolvableFlag("denied", "fallback", () -> {
            throw new SecurityException("not allowed");
        });
        ResolvableFlag later = new ResolvableFlag("later", "x", () -> "fresh");
        FlagRegistry.flags.add(denied);
        FlagRegistry.flags.add(later);
        FlagContext.instance = new FlagContext();
        AtomicReference<Object> workerResult = new AtomicReference<>();
        // The provider here throws SecurityException; the worker still gets the fallback, but the
        // refresh stops there, so the flag registered after it never caches "fresh".
        Thread worker = new Thread(() -> workerResult.set(denied.resolve(null)));
        worker.start();
        worker.join();
        assertEquals("fallback", workerResult.get());
        assertNull(later.cachedValue);
    }

    @Test
    public void playStoreCompatibilityFollowsVersionCode() {
        // With no store package installed the check returns false and logs a warning under the
        // Measurement tag.
        InstallReferrerCompat compat = new InstallReferrerCompat(new FragmentHost(new MeasurementApp(context)));
        assertFalse(compat.isPlayStoreCompatible());
        assertTrue(ShadowLog.getLogsForTag("Measurement").get(0).msg
                .startsWith("Failed to retrieve Play Store version for Install Referrer"));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // The boundary is 80837300: that versionCode passes and 80837299 fails. Each call reads
        // the package again, so reinstalling with a new versionCode changes the answer.
        store.versionCode = 80837300;
        shadowOf(context.getPackageManager()).installPackage(store);
        assertTrue(compat.isPlayStoreCompatible());
        store.versionCode = 80837299;
        shadowOf(context.getPackageManager()).installPackage(store);
        assertFalse(compat.isPlayStoreCompatible());
    }

    @Test
    public void tasksSwapAndDelayedEventsDispatch() {
        TaskHolder holder = new TaskHolder();
        QueuedEvent first = new QueuedEvent();
        QueuedEvent second = new QueuedEvent();
        holder.pendingTask = first;
        // Kind 0 copies pendingTask into activeTask and leaves pendingTask as it was; kind 1 then
        // clears pendingTask while activeTask keeps first.
        new SwapStateRunnable(holder, 0).run();
        assertSame(first, holder.activeTask);
        assertSame(first, holder.pendingTask);
        new SwapStateRunnable(holder, 1).run();
        assertNull(holder.pendingTask);
        assertSame(first, holder.activeTask);

        // The two events are dispatched in argument order, the given 30 is recorded as
        // lastDispatchTime, and the second event stays as pendingTask.
        new DelayedEventTask(holder, first, second, 30L, true).run();
        assertEquals(Arrays.asList(first, second), holder.dispatched);
        assertEquals(30L, holder.lastDispatchTime);
        assertSame(second, holder.pendingTask);
    }

    @Test
    public void fragmentsHandOutInitializedComponents() {
        MeasurementApp app = new MeasurementApp(context);
        AnalyticsFragment fragment = new AnalyticsFragment(app) {
        };
        // Before app.initialize() runs, the require methods throw IllegalStateException;
        // afterwards they return the app's own holder instances.
        assertThrows(IllegalStateException.class, fragment::requireTaskHolder);
        assertThrows(IllegalStateException.class, fragment::requireServiceHolder);
        app.initialize();
        assertSame(app.taskHolder, fragment.requireTaskHolder());
        assertSame(app.metricsHolder, fragment.requireMetricsHolder());
        assertSame(app.serviceHolder, fragment.requireServiceHolder());
        fragment.r();
        assertTrue(app.scheduler.isShutdown());

        FragmentHost host = new FragmentHost(app);
        ManagerFragmentBase manager = new ManagerFragmentBase(host) {
            @Override
            public void r() {
            }
        };
        // requireAppStore throws IllegalStateException until the host's appStore field is set,
        // then returns that same instance.
        assertThrows(IllegalStateException.class, manager::requireAppStore);
        host.appStore = new AppStore();
        assertSame(host.appStore, manager.requireAppStore());
    }
}
