/*
 * Caches one long preference held by a PrefsHolder. The key is checked with checkNotEmpty when the
 * object is built.
 */
package app.measurement;

import android.content.SharedPreferences;

import util.Preconditions;

/**
 * Preference value class representing a long.
 */
public final class PrefLongValue {

    public final String key;
    public final long defaultLong;
    public final PrefsHolder prefsHolder;
    public long value;
    public boolean loaded;

    public PrefLongValue(PrefsHolder prefsHolder, String key, long defaultValue) {
        this.prefsHolder = prefsHolder;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultLong = defaultValue;
    }

    public final long getValue() {
        // Only the first call reads storage, with defaultLong as the fallback. Later calls return
        // the cached field. setValue leaves loaded unchanged, so a set made before any get is
        // still followed by one read from the preferences.
        if (loaded == false) {
            loaded = true;
            value = prefsHolder.getPreferences().getLong(key, defaultLong);
        }
        return value;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor editor = prefsHolder.getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
        // The cached field is updated right after apply() is queued, so getValue returns the new
        // value once it has loaded.
        this.value = value;
    }
}
