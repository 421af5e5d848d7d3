/*
 * Wraps Glide image loading for Activity and Fragment callers. Each public overload binds the
 * request to its caller through Glide.with and funnels into loadInto for ImageViews or
 * loadBytesInto for raw bytes delivered to a Target. The short overloads use the default
 * placeholder and leave the memory cache on. downloadFile fetches a URL into Glide's cache only,
 * and loadAvatar uses a Volley NetworkImageView instead of Glide.
 */
package com.briviza.mobile.weiquan.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.briviza.mobile.education.R;

import java.io.File;

public class GlideImageLoader {

    /**
     * Binding to the Activity lets Glide pause and clear the request with that Activity's
     * lifecycle.
     */
    public static void load(Activity activity, String url, int placeholderId, ImageView view, boolean skipMemoryCache) {
        loadInto(Glide.with(activity), url, placeholderId, view, skipMemoryCache);
    }

    public static void load(Activity activity, String url, ImageView imageView) {
        load(activity, url, R.drawable.weiquan_placeholder_drawable, imageView, false);
    }

    public static void loadBytes(Activity activity, String url, Target<byte[]> loader) {
        loadBytesInto(Glide.with(activity), url, loader);
    }

    /**
     * Same as the Activity form but tied to the support Fragment's lifecycle.
     */
    public static void load(Fragment fragment, String url, int placeholderId, ImageView view, boolean skipMemoryCache) {
        loadInto(Glide.with(fragment), url, placeholderId, view, skipMemoryCache);
    }

    public static void load(Fragment fragment, String url, ImageView imageView) {
        load(fragment, url, R.drawable.weiquan_placeholder_drawable, imageView, false);
    }

    public static void loadBytes(Fragment fragment, String url, Target<byte[]> loader) {
        loadBytesInto(Glide.with(fragment), url, loader);
    }

    private static void loadInto(RequestManager req, String url, int placeholderId, ImageView view, boolean skipMemoryCache) {
        // The flag only skips the memory cache; the disk cache is always ALL, so a file fetched
        // ahead with downloadOnly is found there.
        req.load(url).skipMemoryCache(skipMemoryCache).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderId).into(view);
    }

    private static void loadBytesInto(RequestManager req, String url, Target<byte[]> loader) {
        // Any URL containing ".gif" anywhere is decoded as GIF bytes; others become bitmap bytes
        // in RGB_565, two bytes per pixel instead of four, and the memory cache is always skipped
        // for bytes.
        DrawableTypeRequest<String> builder = req.load(url);
        (url.contains(".gif") ? builder.asGif().toBytes() : builder.asBitmap().toBytes().format(DecodeFormat.PREFER_RGB_565)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.weiquan_placeholder_drawable).into(loader);
    }

    public static void loadAvatar(String url, NetworkImageView imageView) {
        // The default and error images are both the avatar icon, so a missing or failed URL shows
        // it.
        imageView.setDefaultImageResId(R.drawable.ic_default_avatar);
        imageView.setErrorImageResId(R.drawable.ic_default_avatar);
        imageView.setImageUrl(url, com.android.volley.b.g.b().a().a());
    }

    public static void downloadFile(Activity activity, String url, Target<File> loader) {
        // downloadOnly fills the disk cache and hands the file to the Target without decoding an
        // image.
        Glide.with(activity).load(url).downloadOnly(loader);
    }

}
