package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

/**
 * The transport's SQLite store: stored events in {@code events}, dropped-event counts per log
 * source and reason in {@code log_event_dropped}.
 */
public class SqlEventStore {
    private final SQLiteOpenHelper helper;

    public SqlEventStore(Context context, String databaseName) {
        helper = new SQLiteOpenHelper(context, databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, log_source TEXT, payload BLOB)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                        + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs the function on the database inside one transaction and returns its result. */
    public Object inTransaction(Function function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The SQL list "(id1, id2, ...)" of the stored events' ids (Numbers), in iteration order. */
    public static String toIdList(Iterable events) {
        StringBuilder list = new StringBuilder("(");
        for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            list.append(((Number) iterator.next()).longValue());
            if (iterator.hasNext()) {
                list.append(", ");
            }
        }
        return list.append(')').toString();
    }

    /** Work done on the open database inside a transaction. */
    public interface Function {
        Object apply(SQLiteDatabase db);
    }
}
