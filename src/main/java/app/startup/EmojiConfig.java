package app.startup;

import callback.BaseCallback;

/** The emoji set-up: the loader that fetches the emoji font, and the load mode. */
public class EmojiConfig {
    /** Loads the emoji font and reports it to the callback once. */
    public interface Loader {
        void load(BaseCallback callback);
    }

    public final Loader loader;
    public int mode;

    public EmojiConfig(Loader loader) {
        this.loader = loader;
    }
}
