// Stand-in for Play services' downloadable-font provider: answers a font query as Android's font-provider contract has it and serves the font files it holds next to this class, named after their query.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

public class FontsProvider extends ContentProvider {
    /** The queries it has a font for; a font's file id is its index here. */
    public static final List<String> FONTS = List.of("emojicompat-emoji-font");

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row for the query in selectionArgs[0]: the font's file id and RESULT_CODE_OK, or RESULT_CODE_FONT_NOT_FOUND. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {Columns.FILE_ID, Columns.RESULT_CODE});
        int fileId = FONTS.indexOf(selectionArgs[0]);
        cursor.addRow(new Object[] {fileId, fileId < 0 ? Columns.RESULT_CODE_FONT_NOT_FOUND : Columns.RESULT_CODE_OK});
        return cursor;
    }

    /** Serves the font file of a file id (content://authority/file/id), copied out of the class path into the cache. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String name = FONTS.get((int) ContentUris.parseId(uri)) + ".ttf";
        File file = new File(getContext().getCacheDir(), name);
        try (InputStream input = FontsProvider.class.getResourceAsStream(name)) {
            Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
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
