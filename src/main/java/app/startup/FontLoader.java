package app.startup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import base.LoadResult;

import callback.BaseCallback;

import common.FontQuery;

import java.util.concurrent.Executor;

/** Fetches a font from a font provider on its executor. */
public class FontLoader implements EmojiConfig.Loader {
    public final Object lock = new Object();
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

    /** Asks the provider for the font that answers the query. */
    private byte[] fetch() {
        Uri provider = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(request.authority).build();
        try (Cursor cursor = context.getContentResolver().query(provider, new String[] {"font_data"}, "query = ?",
                new String[] {request.query}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new RuntimeException("Font provider has no font for query " + request.query);
            }
            return cursor.getBlob(0);
        }
    }
}
