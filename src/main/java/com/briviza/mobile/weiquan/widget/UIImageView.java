/*
 * Shows up to four image URLs as a fixed grid inside this horizontal layout. setImages picks one
 * of four layouts by the number of URLs and inflates it into this view. It then hands each URL and
 * its slot's ImageView to loadImage, which loads the image through GlideImageLoader with a
 * placeholder.
 */
package com.briviza.mobile.weiquan.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.List;

public class UIImageView extends LinearLayout {
  private Activity activity;

  public UIImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The context is cast to Activity, so this view can only be built from an Activity context;
    // any other context fails the cast.
    activity = (Activity) context;
    this.setOrientation(LinearLayout.HORIZONTAL);
  }

  private void loadImage(String url, View view) {
    GlideImageLoader.load(activity, url, R.drawable.weiquan_placeholder_drawable, (ImageView) view,
        true);
  }

  public void setImages(List<String> images) {
    if (images == null || images.size() == 0) {
      setVisibility(GONE);
      return;
    }
    // Counts above four are capped, so a list of seven URLs shows only the first four, in the
    // four-slot layout.
    int nums = images.size() <= 4 ? images.size() : 4;
    switch (nums) {
      case 2:
        View.inflate(activity, R.layout.group_imageview_two_layout, this);
        loadImage(images.get(0), findViewById(R.id.group_two_left));
        loadImage(images.get(1), findViewById(R.id.group_two_right));
        break;
      case 3:
        View.inflate(activity, R.layout.group_imageview_three_layout, this);
        loadImage(images.get(0), findViewById(R.id.group_three_left));
        loadImage(images.get(1), findViewById(R.id.group_three_right_top));
        loadImage(images.get(2), findViewById(R.id.group_three_right_bottom));
        break;
      case 4:
        View.inflate(activity, R.layout.group_imageview_four_layout, this);
        loadImage(images.get(0), findViewById(R.id.group_four_left_top));
        loadImage(images.get(1), findViewById(R.id.group_four_left_bottom));
        loadImage(images.get(2), findViewById(R.id.group_four_right_top));
        loadImage(images.get(3), findViewById(R.id.group_four_right_bottom));
        break;
      // Case 1 and default share this branch; after the empty check and the cap, only a count of 1
      // can reach default.
      case 1:
      default:
        View.inflate(activity, R.layout.group_imageview_one_layout, this);
        loadImage(images.get(0), findViewById(R.id.group_one_img));
        break;
    }
  }
}
