package bundlecache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dispatch.CallbackDispatcher;

import bundle.BundleMeta;

import localserial.DelegateHolder;

import model.DocVersion;

import timekeeping.Timestamp;

/** The bundles and named queries loaded into the local SQLite cache. */
public class Repository {
    public final SQLiteDatabase db;
    public final DelegateHolder serializer;

    public Repository(SQLiteDatabase db, DelegateHolder serializer) {
        this.db = db;
        this.serializer = serializer;
        db.execSQL("CREATE TABLE IF NOT EXISTS bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER,"
                + " create_time_nanos INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER,"
                + " read_time_nanos INTEGER, bundled_query_proto BLOB)");
    }

    /** The metadata of the bundle, or null when it was never loaded. */
    public BundleMeta getBundleMetadata(String bundleId) {
        try (Cursor row = db.rawQuery("SELECT create_time_seconds, create_time_nanos FROM bundles WHERE bundle_id = ?",
                new String[] {bundleId})) {
            return row.moveToFirst() ? new BundleMeta(bundleId, new DocVersion(new Timestamp(row.getInt(1), row.getLong(0)))) : null;
        }
    }

    /** The named query as a bundle.Result, or null when none has that name. */
    public Object getNamedQuery(String name) {
        try (Cursor row = db.rawQuery("SELECT read_time_seconds, read_time_nanos, bundled_query_proto FROM named_queries"
                + " WHERE name = ?", new String[] {name})) {
            return new CallbackDispatcher(2, this, name).apply(row.moveToFirst() ? row : null);
        }
    }
}
