/*
 * Asks the ContentResolver for the file path behind an image Uri, falling back to the Uri's own
 * path.
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a picked image Uri.
 */
public class UriPathUtils {
    public static String getFilePath(Context context, Uri uri) {
        // A content Uri is asked for its _data column; a file Uri, or a provider without that
        // column, falls back to the Uri's own path.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex gives -1 when the provider has no _data column, moveToFirst
                    // is false with no rows, and a null value is skipped too; each of these ends
                    // at uri.getPath().
                    if (column >= 0 && cursor.moveToFirst() && !cursor.isNull(column)) {
                        return cursor.getString(column);
                    }
                } finally {
                    // Runs after the return above as well, so the cursor is closed on every path.
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
