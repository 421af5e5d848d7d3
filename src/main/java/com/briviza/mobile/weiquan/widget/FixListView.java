/*
 * ListView that measures to the full height of all its items rather than a limited scrolling
 * height.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixListView extends ListView {

  public FixListView(Context context) {
    super(context);
  }

  public FixListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The size is shifted right by two because the top two bits of a MeasureSpec hold the mode.
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }
}
