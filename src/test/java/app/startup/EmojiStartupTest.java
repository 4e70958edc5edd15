package app.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.o_2;

import app.measurement.ContextLoader;

import base.LoadResult;

import callback.BaseCallback;

import checks.Checks;

import com.google.android.gms.fonts.FontsProvider;
import com.google.android.gms.internal.measurement.zzhx;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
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

    static class RecordingCallback extends BaseCallback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile LoadResult result;
        volatile Throwable failure;
        volatile Thread thread;

        @Override
        public void onLoaded(LoadResult result) {
            this.result = result;
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            failure = throwable;
            finish();
        }

        private void finish() {
            thread = Thread.currentThread();
            done.countDown();
        }
    }

    @After
    public void tearDown() {
        EmojiManager.instance = null;
    }

    /** Installs the font provider app, serving a font this machine has; returns the font's bytes. */
    private byte[] installFontProvider() throws Exception {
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
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(packageName, providerInfo.name), new IntentFilter(Checks.LOAD_EMOJI_FONT));

        FontsProvider provider = Robolectric.setupContentProvider(FontsProvider.class, providerInfo.authority);
        File font = File.createTempFile("emoji", ".ttf");
        font.deleteOnExit();
        try (InputStream input = getClass().getResourceAsStream("/fonts/NotoSansLydian-Regular.ttf")) {
            Files.write(font.toPath(), input.readAllBytes());
        }
        provider.fonts.put(Checks.EMOJI_FONT_QUERY, font);
        return Files.readAllBytes(font.toPath());
    }

    @Test
    public void lifecycleStartLoadsFontFromProviderAndShutsExecutorDown() throws Exception {
        byte[] font = installFontProvider();
        RecordingCallback callback = new RecordingCallback();
        EmojiManager.instance = new EmojiManager(new FontRequestEmojiConfig(context), callback);
        o_2 lifecycle = new o_2();
        LifecycleEmojiInitializer observer = new LifecycleEmojiInitializer(new EmojiCompatInitializer(), lifecycle);
        lifecycle.a(observer);

        observer.t();
        assertTrue(lifecycle.observers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(1, callback.done.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        assertArrayEquals(font, callback.result.fontData);
        // Shut down, the loader's thread ends now instead of idling for its keep-alive time.
        callback.thread.join(5000);
        assertFalse(callback.thread.isAlive());
    }

    @Test
    public void noFontProviderFailsAndShutsExecutorDown() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

        executor.execute(new BackgroundTask(new ContextLoader(context, 0), callback, executor, 0));

        assertTrue(callback.done.await(10, TimeUnit.SECONDS));
        assertEquals("EmojiCompat font provider not available on this device.", callback.failure.getMessage());
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
    }

    @Test
    public void otherTraceTypesInvalidateMeasurementFlags() {
        int version = zzhx.version.get();
        new TraceRunnable(1).run();
        assertEquals(version + 1, zzhx.version.get());
    }
}
