/*
 * Opens the private preferences file app.measurement.prefs on each call; Android returns the same
 * instance for the same name.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences file for measurement values. */
public final class PrefsHolder {

    public final Context context;

    public PrefsHolder(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("app.measurement.prefs", Context.MODE_PRIVATE);
    }
}
