/*
 * ViewPager whose swiping can be turned off. When scrolling is disabled, touch events are neither
 * intercepted nor consumed.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 扩展viewpager, 可以禁止滑动
 */
public class ExtendViewPager extends ViewPager {

  /**
   * Starts as false, so swiping stays off until setCanScroll(true) is called.
   */
  private boolean scrollEnabled = false;
  public ExtendViewPager(Context context) {
    super(context);
  }
  public ExtendViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Exceptions thrown by the ViewPager's own handling are swallowed and treated as not
    // intercepted.
    try {
      if (scrollEnabled) {
        return super.onInterceptTouchEvent(event);
      }
    } catch (Exception e) {
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // As with interception, an exception or disabled scrolling makes the event count as not
    // handled.
    try {
      if (scrollEnabled) {
        return super.onTouchEvent(event);
      }
    } catch (Exception e) {}
    return false;
  }

  /**
   * 设置是否能滑动
   * @param flag true 可以滑动
   */
  public void setCanScroll(boolean flag) {
    scrollEnabled = flag;
  }
}
