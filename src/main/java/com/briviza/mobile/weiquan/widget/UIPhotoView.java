/*
 * Shows picked photos as a four-column grid of fixed-height tiles, followed by one add-image tile.
 * setPhotos rebuilds the tiles and binds each to a PhotoViewClickListener carrying its path and
 * position; the add tile gets a null path. Tile width is only known after measuring, so onMeasure
 * derives itemWidth from the measured width. layoutItems then rewrites every tile's width and
 * margins.
 */
package com.briviza.mobile.weiquan.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UIPhotoView extends FrameLayout {
  private Context context;
  private int columns = 4;
  private int spacing;
  private int itemWidth;
  private int itemHeight;
  PhotoItemListener itemClickListener;

  public UIPhotoView(Context context) {
    this(context, null);
  }

  public UIPhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    spacing = DensityUtil.dip2px(context, 10);
    itemHeight = DensityUtil.dip2px(context, 75);
    // Builds the grid with just the add tile; itemWidth is still 0 here and only gets its value in
    // onMeasure.
    setPhotos(null);
  }

  private void layoutItems() {
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      LayoutParams params = (LayoutParams) view.getLayoutParams();
      if (params == null) params = new LayoutParams(itemWidth, itemHeight);
      params.width = itemWidth;
      // Tiles are placed by margins inside the frame: with four columns, index 5 sits in column 1,
      // row 1.
      params.leftMargin = (itemWidth + spacing) * (i % columns);
      params.topMargin = (itemHeight + spacing) * (i / columns);
      view.setLayoutParams(params);
    }
  }

  private void loadImage(ImageView imageView, String url) {
    GlideImageLoader.load((Activity) context, url, imageView);
  }

  public void bindItemClick(View view, String pic, int position) {
    view.setOnClickListener(new PhotoViewClickListener(this, pic, position));
  }

  public void setPhotos(Set<String> photos) {
    List<String> dataSet = new ArrayList<>();
    if (photos != null && photos.size() > 0) {
      // Tile order follows the Set's iteration order.
      dataSet.addAll(photos);
    }

    removeAllViews();
    // One more than the photo count, for the trailing add tile at index dataSet.size().
    int size = dataSet.size() + 1;

    for (int i = 0; i < size; i++) {
      ImageView itemView = new ImageView(context);
      itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      LayoutParams params = new LayoutParams(itemWidth, itemHeight);
      params.leftMargin = (itemWidth + spacing) * (i % columns);
      params.topMargin = (spacing + itemHeight) * (i / columns);
      if (dataSet != null && i < dataSet.size()) {
        loadImage(itemView, dataSet.get(i));
        bindItemClick(itemView, dataSet.get(i), i);
      } else {
        bindItemClick(itemView, null, i);
        itemView.setImageResource(R.drawable.icon_post_add_image);
      }
      addView(itemView, params);
    }
  }


  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Four columns share the width minus three gaps: a 430px width with 10px spacing gives (430 -
    // 30) / 4 = 100px per tile.
    itemWidth = (getMeasuredWidth() - (columns - 1) * spacing) / columns;
    layoutItems();
  }

  public void setOnItemClickListener(PhotoItemListener l) {
    itemClickListener = l;
  }
}
