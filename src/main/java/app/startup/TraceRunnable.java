/*
 * Runs one of two jobs chosen by type. Type 0 loads the emoji manager inside a trace section,
 * which the finally block always ends on the same thread even if loading throws; any other type
 * calls zzhx.zzc().
 */
package app.startup;

import android.os.Trace;

import com.google.android.gms.internal.measurement.zzhx;

public final class TraceRunnable implements Runnable {
    public final int type;

    public TraceRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loads only once an instance has been set up.
                    if (EmojiManager.instance != null) {
                        EmojiManager.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                break;
            default:
                zzhx.zzc();
                break;
        }
    }
}
