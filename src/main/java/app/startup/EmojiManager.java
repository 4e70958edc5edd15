package app.startup;

import callback.BaseCallback;

/** The process-wide emoji support; null until the app sets it up. */
public final class EmojiManager {
    public static volatile EmojiManager instance;

    public final EmojiConfig config;
    public final BaseCallback callback;

    public EmojiManager(EmojiConfig config, BaseCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public static EmojiManager get() {
        return instance;
    }

    /** Starts the config's loader, which reports to this manager's callback. */
    public void load() {
        config.loader.load(callback);
    }
}
