/*
 * GridView that measures to the full height of its content instead of scrolling within a bounded
 * height.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixGridView extends GridView {
  
  public FixGridView(Context context) {  
    super(context);  
  }  
  
  public FixGridView(Context context, AttributeSet attrs) {  
    super(context, attrs);  
  }  
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its two mode bits; AT_MOST
    // with it lets every row be measured.
    super.onMeasure(widthMeasureSpec,  
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));  
  }  
}
