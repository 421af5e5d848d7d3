package com.briviza.mobile.weiquan.util;

import android.net.Uri;

/**
 * Turns a picked image location into a plain file path, so one file is always stored under the
 * same key.
 */
public class PathHelper {
    public static String resolve(String path) {
        // "file:///sdcard/a.jpg" becomes "/sdcard/a.jpg"; plain paths are returned as they are.
        return path.startsWith("file://") ? Uri.parse(path).getPath() : path;
    }
}
