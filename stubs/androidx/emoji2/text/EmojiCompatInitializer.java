// Stand-in for the emoji library's start-up initializer: its create step sets up the emoji support and loads the font after the first resumed activity.
package androidx.emoji2.text;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.o_2;

import app.startup.EmojiManager;
import app.startup.FontRequestEmojiConfig;
import app.startup.LifecycleEmojiInitializer;

public class EmojiCompatInitializer {
    /** The start-up step, given the app's Context. */
    public void create(Context context) {
        EmojiManager.instance = new EmojiManager(new FontRequestEmojiConfig(context));
        o_2 processLifecycle = new o_2((Application) context.getApplicationContext());
        processLifecycle.a(new LifecycleEmojiInitializer(this, processLifecycle));
    }
}
