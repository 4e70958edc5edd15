// Stand-in for Play services' downloadable-font provider: answers a font query with the bytes of the font file it was given for it.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FontsProvider extends ContentProvider {
    /** Font files by the query that names them. */
    public final Map<String, File> fonts = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row with the font file's bytes for the query in selectionArgs[0], or none. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"font_data"});
        File file = fonts.get(selectionArgs[0]);
        if (file != null) {
            try {
                cursor.addRow(new Object[] {Files.readAllBytes(file.toPath())});
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
