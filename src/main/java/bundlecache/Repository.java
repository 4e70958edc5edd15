/*
 * Keeps bundle metadata and named queries in two SQLite tables, each keyed by name with INSERT OR
 * REPLACE, so saving the same key again overwrites the earlier row. Times are stored as separate
 * seconds and nanos columns. A named query's bundled query is stored as a protobuf blob whose
 * field layout matches what bundleproto.Row parses.
 */
package bundlecache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dispatch.CallbackDispatcher;

import bundle.BundleMeta;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import localserial.DelegateHolder;

import model.DocVersion;

import org.json.JSONObject;

import timekeeping.Timestamp;

/** The bundles and named queries loaded into the local SQLite cache. */
public class Repository {
    public final SQLiteDatabase db;
    public final DelegateHolder serializer;

    public Repository(SQLiteDatabase db, DelegateHolder serializer) {
        this.db = db;
        this.serializer = serializer;
        // IF NOT EXISTS lets the constructor run on every open without losing rows already stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER,"
                + " create_time_nanos INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER,"
                + " read_time_nanos INTEGER, bundled_query_proto BLOB)");
    }

    /** The metadata of the bundle, or null when it was never loaded. */
    public BundleMeta getBundleMetadata(String bundleId) {
        try (Cursor row = db.rawQuery("SELECT create_time_seconds, create_time_nanos FROM bundles WHERE bundle_id = ?",
                new String[] {bundleId})) {
            // Column 1 (nanos) is passed first and column 0 (seconds) second, the same argument
            // order BundleStream uses when it builds a Timestamp from a seconds value.
            return row.moveToFirst() ? new BundleMeta(bundleId, new DocVersion(new Timestamp(row.getInt(1), row.getLong(0)))) : null;
        }
    }

    /** The named query as a bundle.Result, or null when none has that name. */
    public Object getNamedQuery(String name) {
        try (Cursor row = db.rawQuery("SELECT read_time_seconds, read_time_nanos, bundled_query_proto FROM named_queries"
                + " WHERE name = ?", new String[] {name})) {
            // The cursor is handed over only when it sits on a row, otherwise null is passed. It
            // closes when the try ends, so the dispatcher must finish reading it before apply
            // returns.
            return new CallbackDispatcher(2, this, name).apply(row.moveToFirst() ? row : null);
        }
    }

    public void saveBundleMetadata(BundleMeta metadata) {
        db.execSQL("INSERT OR REPLACE INTO bundles VALUES (?, ?, ?)", new Object[] {metadata.bundleId,
                metadata.createTime.timestamp.seconds, metadata.createTime.timestamp.nanoseconds});
    }

    /**
     * Saves a bundle's named query as a stored bundled query whose structured query is the
     * bundledQuery JSON's text.
     */
    public void saveNamedQuery(String name, JSONObject bundledQuery, DocVersion readTime) {
        ByteArrayOutputStream row = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(row);
            out.writeString(1, bundledQuery.optString("parent"));
            // Field 2 holds the whole bundledQuery JSON text as UTF-8 bytes, not a structured
            // query message.
            out.writeByteArray(2, bundledQuery.toString().getBytes(StandardCharsets.UTF_8));
            // Only the exact string "LAST" stores 1 (Order.LAST). A missing or any other limitType
            // stores 0 (FIRST).
            out.writeEnum(3, bundledQuery.optString("limitType").equals("LAST") ? 1 : 0);
            out.flush();
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so this method's signature stays free of
            // checked exceptions.
            throw new UncheckedIOException(e);
        }
        db.execSQL("INSERT OR REPLACE INTO named_queries VALUES (?, ?, ?, ?)", new Object[] {name,
                readTime.timestamp.seconds, readTime.timestamp.nanoseconds, row.toByteArray()});
    }
}
