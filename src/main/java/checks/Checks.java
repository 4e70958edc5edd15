package checks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.startup.EmojiConfig;
import app.startup.FontRequestEmojiConfig;

import common.FontQuery;

public final class Checks {
    /** The intent action that an installed emoji font provider answers. */
    public static final String LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";
    public static final String EMOJI_FONT_QUERY = "emojicompat-emoji-font";

    private Checks() {
    }

    /** A config that loads the emoji font from the first installed font provider, or null when there is none. */
    public static EmojiConfig createEmojiConfig(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent(LOAD_EMOJI_FONT), 0)) {
            if (info.providerInfo != null) {
                return new FontRequestEmojiConfig(context, new FontQuery(info.providerInfo.authority, EMOJI_FONT_QUERY));
            }
        }
        return null;
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
