/*
 * Adds nothing of its own: the arguments go unchanged to GlideImageLoader.load, which does all the
 * loading.
 */
package com.briviza.mobile.weiquan.util;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Same as GlideImageLoader.load(Activity, String, ImageView).
 */
public class BitmapHelper {
    public static void load(Activity activity, String url, ImageView imageView) {
        GlideImageLoader.load(activity, url, imageView);
    }
}
