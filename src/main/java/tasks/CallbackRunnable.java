package tasks;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import ui.theme.ColorStateHolder;

/**
 * Brings a callback added late to a lifecycle holder (kind 11) through every lifecycle step the
 * holder has already dispatched, in order. The int of the constructor names the task's role;
 * only 6 exists.
 */
public class CallbackRunnable implements Runnable {
    private final ColorStateHolder holder;
    private final LifecycleCallback callback;
    private final String tag;

    public CallbackRunnable(ColorStateHolder holder, LifecycleCallback callback, String tag, int role) {
        this.holder = holder;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        int state = holder.index;
        if (state >= 1) {
            callback.onCreate(holder.data != null ? ((Bundle) holder.data).getBundle(tag) : null);
        }
        if (state >= 2) {
            callback.onStart();
        }
        if (state >= 3) {
            callback.onResume();
        }
        if (state >= 4) {
            callback.onStop();
        }
        if (state >= 5) {
            callback.onDestroy();
        }
    }
}
