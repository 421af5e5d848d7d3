/*
 * Reuses UIPhotoView's tile display but replaces its tile click binding. Each tile gets an
 * ImagePickClickListener holding this view, the tile's picture path and its position.
 * setImagePaths passes a set of paths on to setPhotos.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;

/**
 * UIPhotoView whose tile clicks go to a PickCallback instead of a PhotoItemListener.
 */
public class UIImagePickView extends UIPhotoView {
  /**
   * Null until setOnItemClickListener is called.
   */
  PickCallback pickCallback;

  public UIImagePickView(Context context) {
    this(context, null);
  }

  public UIImagePickView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindItemClick(View view, String pic, int position) {
    view.setOnClickListener(new ImagePickClickListener(this, pic, position));
  }

  public void setImagePaths(Set<String> paths) {
    setPhotos(paths);
  }

  public void setOnItemClickListener(PickCallback callback) {
    pickCallback = callback;
  }
}
