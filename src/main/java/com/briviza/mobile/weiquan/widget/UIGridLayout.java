/*
 * Lays out pictures as nested horizontal rows of three square image views, with a 5 dp gap between
 * cells and between rows. setItems rebuilds everything from the list, loads each picture through
 * GlideImageLoader and stores the bean in a keyed tag. A tap reads that tag back and passes it to
 * IntentLauncher.handleJump.
 */
package com.briviza.mobile.weiquan.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.PictureBean;
import com.briviza.mobile.weiquan.bean.XModel;
import com.briviza.mobile.weiquan.emall.widget.SquareImageView;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import java.util.List;

/**
 * Picture wall: square pictures three to a row. A tap follows the picture's jump.
 */
public class UIGridLayout extends LinearLayout implements View.OnClickListener {
  private static final int COLUMNS = 3;

  public UIGridLayout(Context context) {
    this(context, null);
  }

  public UIGridLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setItems(List<PictureBean> items) {
    removeAllViews();
    // Null leaves the grid empty, just as an empty list does.
    if (items == null) {
      return;
    }
    int gap = DensityUtil.dip2px(getContext(), 5);
    LinearLayout row = null;
    for (int i = 0; i < items.size(); i++) {
      // Every third item starts a new row: items 0, 3 and 6 open rows, so seven items give rows of
      // 3, 3 and 1.
      if (i % COLUMNS == 0) {
        row = new LinearLayout(getContext());
        // A short last row keeps the cell width of the full rows.
        row.setWeightSum(COLUMNS);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Every row except the first gets a gap above it.
        rowParams.topMargin = i > 0 ? gap : 0;
        addView(row, rowParams);
      }
      PictureBean item = items.get(i);
      ImageView imageView = new SquareImageView(getContext());
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // Keyed tag: Glide keeps its own request in the view's plain tag.
      imageView.setTag(R.id.tag_first, item);
      imageView.setOnClickListener(this);
      // Zero width with weight 1 out of a weight sum of 3 makes each cell one third of the row.
      LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
      // Every cell except the first in its row gets a gap on its left.
      params.leftMargin = i % COLUMNS > 0 ? gap : 0;
      row.addView(imageView, params);
      // The context is cast to Activity, so this view must be created with an activity context.
      GlideImageLoader.load((Activity) getContext(), item.getImg(), imageView);
    }
  }

  @Override
  public void onClick(View v) {
    // The stored PictureBean is passed on as an XModel.
    IntentLauncher.handleJump(v.getContext(), (XModel) v.getTag(R.id.tag_first));
  }
}
