/*
 * Horizontal row that shows up to three images from a list of URLs in equal-width, centre-cropped
 * slots. The slots are rebuilt on each call and images are loaded through GlideImageLoader, which
 * needs the context to be an Activity.
 */
package com.briviza.mobile.weiquan.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.List;

public class AnXinImageView extends LinearLayout {

  private Context context;

  public AnXinImageView(Context context) {
    this(context, null);
  }

  public AnXinImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    this.context = context;
  }

  public void setImages(List<String> imageList) {
    removeAllViews();
    int gap = DensityUtil.dipToPx(context, 5);
    for (int i = 0; i < 3; i++) {
      // Width 0 with weight 1 gives every added slot an equal share of the row.
      LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
      if (i == 1) {
        params.leftMargin = gap;
        params.rightMargin = gap;
      }
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      addView(imageView, params);
      // The slot is added before this check, so one blank slot follows the images: with one URL,
      // slot 0 is loaded, slot 1 is added empty and the loop stops, giving two half-width slots.
      if (i >= imageList.size()) {
        break;
      }
      GlideImageLoader.load((Activity) context, imageList.get(i), imageView);
    }

  }
}
