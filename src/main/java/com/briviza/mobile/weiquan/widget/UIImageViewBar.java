/*
 * Draws a row of up to six round fan avatars. setItems clears the row, adds one CircleImageView
 * per fan with equal weight, and loads each avatar from the fan's face URL.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briviza.mobile.weiquan.bean.QuanFans;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.List;

public class UIImageViewBar extends LinearLayout {
  private Context context;

  public UIImageViewBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.setOrientation(LinearLayout.HORIZONTAL);
  }

  public void setItems(List<QuanFans> items) {
    removeAllViews();
    int ct = items.size();
    // Only the first six fans are shown, so a list of ten still yields six avatars.
    if (ct > 6) {
      ct = 6;
    }
    int size = DensityUtil.dip2px(context, 30);
    for (int i = 0; i < ct; i++) {
      QuanFans fansModel = items.get(i);
      CircleImageView imageView = new CircleImageView(context);
      // A width of 0 with weight 1 splits the row evenly among the avatars; the height is fixed at
      // 30dp.
      LayoutParams layoutParams = new LayoutParams(0, size, 1);
      layoutParams.rightMargin = DensityUtil.dip2px(context, 10);
      addView(imageView, layoutParams);
      GlideImageLoader.loadAvatar(fansModel.getUser_face(), imageView);
    }
  }
}
