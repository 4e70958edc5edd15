/*
 * When t() fires, schedules a TraceRunnable of type 0 on the main looper after 500 ms, then passes
 * itself to lifecycle.b. The other lifecycle callbacks do nothing.
 */
package app.startup;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.o_2;
import androidx.lifecycle.t_2;

public final class LifecycleEmojiInitializer implements DefaultLifecycleObserver {
    public final EmojiCompatInitializer initializer;
    public final o_2 lifecycle;

    public LifecycleEmojiInitializer(EmojiCompatInitializer initializer, o_2 lifecycle) {
        this.initializer = initializer;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void t() {
        // On Android P and later the handler comes from AsyncHandlers.create; older versions use a
        // plain Handler on the same main looper.
        initializer.getClass();
        // Posts the emoji load to the main thread, then stops observing.
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AsyncHandlers.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper()))
                .postDelayed(new TraceRunnable(0), 500L);
        lifecycle.b(this);
    }

    /**
     * The remaining callbacks are empty; only t() acts.
     */
    @Override
    public final void A(t_2 owner) {
    }

    @Override
    public final void d(t_2 owner) {
    }

    @Override
    public final void e(t_2 owner) {
    }

    @Override
    public final void l(t_2 owner) {
    }

    @Override
    public final void p(t_2 owner) {
    }
}
