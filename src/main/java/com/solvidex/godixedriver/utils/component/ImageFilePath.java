/*
 * Resolves a file: or content: Uri to a local file path. A file Uri gives its own path. A content
 * Uri is queried for its DATA column; when that column is absent or null, the data is copied into
 * the cache directory under the provider's display name, or the Uri's last path segment, and the
 * copy's path is returned. Any other scheme gives null.
 */
package com.solvidex.godixedriver.utils.component;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File path behind a file: or content: Uri; null when none is found. A content Uri whose provider
 * names no file (a documents provider, a cloud app) is copied into the cache directory.
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            // Starts as the last path segment so copyToCache still has a file name when the query
            // returns no cursor, no row or no DISPLAY_NAME.
            String name = uri.getLastPathSegment();
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        // getColumnIndex returns -1 when the provider does not expose the column,
                        // so the check avoids reading a missing column.
                        if (dataColumn >= 0 && cursor.getString(dataColumn) != null) {
                            return cursor.getString(dataColumn);
                        }
                        int displayNameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                        if (displayNameColumn >= 0 && cursor.getString(displayNameColumn) != null) {
                            name = cursor.getString(displayNameColumn);
                        }
                    }
                } finally {
                    // The finally block closes the cursor on every path, including the early
                    // return of the DATA path.
                    cursor.close();
                }
            }
            return copyToCache(context, uri, name);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri, String name) {
        // Every character other than letters, digits, underscore, dot and hyphen becomes an
        // underscore, so "my photo(1).jpg" is stored as "my_photo_1_.jpg" and a slash in the name
        // cannot add directories. A second copy with the same name overwrites the first.
        File copy = new File(context.getCacheDir(), name.replaceAll("[^\\w.-]", "_"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return copy.getPath();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + uri, e);
        }
    }
}
