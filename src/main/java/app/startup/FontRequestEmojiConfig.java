/*
 * Two ways to build an emoji configuration: one wraps the context in a ContextLoader and sets mode
 * to 1, and the other loads through a FontLoader for the given font request.
 */
package app.startup;

import android.content.Context;

import app.measurement.ContextLoader;

import common.FontQuery;

import factory.Factory;

public final class FontRequestEmojiConfig extends EmojiConfig {
    public static final Factory DEFAULT_FACTORY = new Factory(23);

    public FontRequestEmojiConfig(Context context) {
        super(new ContextLoader(context, 0));
        mode = 1;
    }

    public FontRequestEmojiConfig(Context context, FontQuery request) {
        super(new FontLoader(context, request));
    }
}
