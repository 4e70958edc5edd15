/*
 * Checks emoji font start-up under Robolectric: the EmojiCompat initializer's create step,
 * followed by the first resumed activity, schedules a font load 500 ms later, and the tests
 * inspect the future that this load completes. Tests either install a fake fonts provider app or
 * leave it absent, drive the main looper by hand, and check that the loader thread has ended.
 * EmojiManager.instance is static and shared across tests, so it is cleared after each one.
 */
package app.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;

import androidx.emoji2.text.EmojiCompatInitializer;

import checks.Checks;

import com.google.android.gms.fonts.FontsProvider;
import com.google.android.gms.internal.measurement.zzhx;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiStartupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written on whichever thread completes the font future and read on the test thread, hence
     * volatile.
     */
    private volatile Thread loader;

    @After
    public void tearDown() {
        // Clears the shared manager so each test's create step starts from none.
        EmojiManager.instance = null;
    }

    /** Installs the font provider app, answering LOAD_EMOJI_FONT. */
    private void installFontProvider() {
        String packageName = "com.google.android.gms";
        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.authority = "com.google.android.gms.fonts";
        providerInfo.packageName = packageName;
        providerInfo.name = FontsProvider.class.getName();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        providerInfo.applicationInfo = packageInfo.applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getPackageManager()).addOrUpdateProvider(providerInfo);
        // Lets a lookup for providers handling LOAD_EMOJI_FONT resolve to FontsProvider.
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(packageName, providerInfo.name), new IntentFilter(Checks.LOAD_EMOJI_FONT));
        // Creates a live FontsProvider under that authority so content queries reach it.
        Robolectric.setupContentProvider(FontsProvider.class, providerInfo.authority);
    }

    /** The create step, then the first activity resumed: 500 ms later the load runs; returns its outcome. */
    private CompletableFuture<byte[]> start() throws Exception {
        new EmojiCompatInitializer().create(context);
        CompletableFuture<byte[]> font = EmojiManager.instance.font
                .whenComplete((bytes, failure) -> loader = Thread.currentThread());
        long resumed = SystemClock.uptimeMillis();
        // Not setup(): showing a window moves the clock on by its frames after the post.
        Robolectric.buildActivity(Activity.class).create().start().resume();
        // One millisecond short of the delay: the load must still be pending, and its task must be
        // due at exactly resume time plus 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(font.isDone());
        assertEquals(resumed + 500, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // handle maps a failure to null, so this waits up to 10 s for either outcome without
        // throwing; callers then inspect the original future.
        font.handle((bytes, failure) -> null).get(10, TimeUnit.SECONDS);
        // Shut down, the loader's thread ends now instead of idling for its keep-alive time.
        loader.join(5000);
        assertFalse(loader.isAlive());
        return font;
    }

    @Test
    public void startLoadsFontFromProvider() throws Exception {
        installFontProvider();
        // The expected bytes are the font file bundled beside FontsProvider.
        byte[] served = FontsProvider.class.getResourceAsStream("emojicompat-emoji-font.ttf").readAllBytes();
        assertArrayEquals(served, start().get());
    }

    @Test
    public void startWithNoFontProviderFails() throws Exception {
        // With no provider installed, the load completes exceptionally, and get wraps the cause in
        // an ExecutionException.
        CompletableFuture<byte[]> font = start();
        ExecutionException failure = assertThrows(ExecutionException.class, font::get);
        assertEquals("EmojiCompat font provider not available on this device.", failure.getCause().getMessage());
    }

    @Test
    public void otherTraceTypesInvalidateMeasurementFlags() {
        int version = zzhx.version.get();
        // Running a TraceRunnable of type 1 must raise zzhx.version by exactly one.
        new TraceRunnable(1).run();
        assertEquals(version + 1, zzhx.version.get());
    }
}
