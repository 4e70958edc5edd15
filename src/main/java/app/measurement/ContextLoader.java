package app.measurement;

import android.content.Context;

import app.startup.BackgroundTask;
import app.startup.EmojiConfig;

import callback.BaseCallback;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The default emoji loader: finds the font provider and loads from it on a thread of its own. */
public class ContextLoader implements EmojiConfig.Loader {
    public final Context context;

    /** kind 0, the only one, is the emoji font load. */
    public ContextLoader(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void load(BaseCallback callback) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        executor.execute(new BackgroundTask(this, callback, executor, 0));
    }
}
