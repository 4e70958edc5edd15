/*
 * Runs as a function on an SqlEventStore database and keeps one count row per log source and drop
 * reason in log_event_dropped.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;

import eventstore.SqlEventStore;
import transportmetrics.DropReason;

/** Adds a count of dropped events to the counter of its log source and reason. */
final class DroppedEventRecorder implements SqlEventStore.Function {
    private final String logSource;
    private final long count;
    private final DropReason reason;

    DroppedEventRecorder(String logSource, long count, DropReason reason) {
        this.logSource = logSource;
        this.count = count;
        this.reason = reason;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        // The insert makes the row at zero if it is missing, and is ignored if it exists, so the
        // update below has a row to add to; the reason is stored by its enum name.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[]{logSource, reason.name()});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                + " WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.name()});
        return null;
    }
}
