/*
 * Glide target that receives a downloaded image as raw bytes and passes them to the photo
 * activity. It then shows the image in the owning fragment's image view: animated for paths ending
 * ".gif", and as a decoded bitmap otherwise. The fragment's loading view is hidden afterwards,
 * whether or not display succeeded.
 */
package com.briviza.mobile.weiquan.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.view.View;

import com.briviza.mobile.weiquan.activity.PhotoActivity;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import pl.droidsonroids.gif.GifDrawable;

class ImageLoadTarget extends SimpleTarget<byte[]> {
    final ImageFragment owner;
    final PhotoActivity activity;
    final String path;

    ImageLoadTarget(ImageFragment owner, PhotoActivity activity, String path) {
        this.owner = owner;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResourceReady(byte[] data, GlideAnimation<? super byte[]> arg1) {
        // Stored before decoding, so the activity keeps the bytes even if decoding below fails.
        activity.setImageData(data);
        Bitmap bitmap;
        try {
            // The suffix check is case-sensitive, so "a.GIF" takes the bitmap branch.
            if (path.endsWith(".gif")) {
                GifDrawable drawable = new GifDrawable(data);
                owner.imageView.setImageDrawable(drawable);
            } else {
                Options options = new Options();
                // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 1000x1000 image
                // takes about 2,000,000 bytes rather than 4,000,000, at the cost of alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                owner.imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // The view is left unchanged, and execution still falls through to hide the loading
            // view.
            System.gc();
        }
        owner.loadingView.setVisibility(View.GONE);
    }
}
