package app.startup;

import base.LoadResult;

import callback.BaseCallback;

import java.util.concurrent.CompletableFuture;

/** The process-wide emoji support; null until the app sets it up. */
public final class EmojiManager {
    public static volatile EmojiManager instance;

    public final EmojiConfig config;
    public final BaseCallback callback;
    /** The load's outcome: the font's bytes, or the failure. */
    public final CompletableFuture<byte[]> font = new CompletableFuture<>();

    /** Its callback keeps the load's outcome in font. */
    public EmojiManager(EmojiConfig config) {
        this.config = config;
        this.callback = new BaseCallback() {
            @Override
            public void onLoaded(LoadResult result) {
                font.complete(result.fontData);
            }

            @Override
            public void onFailed(Throwable throwable) {
                font.completeExceptionally(throwable);
            }
        };
    }

    public static EmojiManager get() {
        return instance;
    }

    /** Starts the config's loader, which reports to this manager's callback. */
    public void load() {
        config.loader.load(callback);
    }
}
