/*
 * Shows an image from raw bytes at the view's current width and resizes its own height to keep the
 * image's aspect ratio. GIF data becomes an animated GifDrawable; any other format is decoded into
 * an RGB_565 bitmap.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 改变图片大小的imageview
 *
 */
public class WrapImageView extends ImageView {

  public WrapImageView(Context context) {
    super(context);
  }

  public WrapImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setImageWithByte(byte[] data) {
    try {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // This first pass reads only the size and MIME type, without decoding pixels.
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, opts);
      int srcWidth = opts.outWidth;
      int dstWidth = getMeasuredWidth();
      double sampleSize = (double) dstWidth / (double) srcWidth;
      // An 800x600 image in a view measured 400 wide gives a ratio of 0.5 and a height of 300.
      // Before the view is measured its width is 0, so the height becomes 0.
      int dstHeight = (int) (opts.outHeight * sampleSize);
      getLayoutParams().height = dstHeight;

      if ("image/gif".equals(opts.outMimeType)) {
        GifDrawable d = new GifDrawable(data);
        this.setImageDrawable(d);
      } else {
        // Bitmap Options
        opts.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and drops the alpha channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        this.setImageBitmap(b);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      System.gc();
    }
  }
}
