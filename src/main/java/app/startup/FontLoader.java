/*
 * Loads a font for the emoji set-up from a font provider's content provider, on an executor the
 * caller sets, and reports either the bytes or the failure to a callback. load reads the executor
 * under lock and then runs fetch on it. fetch queries the provider by its authority for one row,
 * checks that row's result code, builds the file's URI from the row's id and reads the whole file.
 */
package app.startup;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;

import base.LoadResult;

import callback.BaseCallback;

import common.FontQuery;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/** Fetches a font from a font provider on its executor. */
public class FontLoader implements EmojiConfig.Loader {
    public final Object lock = new Object();
    /**
     * This must be set before load runs, because load calls execute on it directly and a null
     * executor throws there.
     */
    public Executor executor;
    private final Context context;
    private final FontQuery request;

    public FontLoader(Context context, FontQuery request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void load(BaseCallback callback) {
        Executor loadExecutor;
        synchronized (lock) {
            loadExecutor = executor;
        }
        // onLoaded runs outside the try, so an exception thrown by the callback itself is never
        // reported through onFailed.
        loadExecutor.execute(() -> {
            LoadResult result;
            try {
                result = new LoadResult(fetch());
            } catch (Throwable throwable) {
                callback.onFailed(throwable);
                return;
            }
            callback.onLoaded(result);
        });
    }

    /**
     * Asks the provider for the font that answers the query, as the font-provider contract has it: a row with
     * the file id and result code, then the file opened by its URI.
     */
    private byte[] fetch() throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri provider = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(request.authority).build();
        Uri file;
        try (Cursor cursor = resolver.query(provider, new String[] {Columns.FILE_ID, Columns.RESULT_CODE}, "query = ?",
                new String[] {request.query}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new RuntimeException("Font provider has no font for query " + request.query);
            }
            // Column 1 is RESULT_CODE and column 0 is FILE_ID, following the order of the
            // projection above.
            if (cursor.getInt(1) != Columns.RESULT_CODE_OK) {
                throw new RuntimeException("Font provider answered query " + request.query + " with result code "
                        + cursor.getInt(1));
            }
            file = ContentUris.withAppendedId(provider.buildUpon().appendPath("file").build(), cursor.getLong(0));
        }
        try (InputStream input =
                new ParcelFileDescriptor.AutoCloseInputStream(resolver.openFileDescriptor(file, "r"))) {
            // The stream closes the descriptor when the try ends.
            return input.readAllBytes();
        }
    }
}
