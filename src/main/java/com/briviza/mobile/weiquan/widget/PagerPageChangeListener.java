/*
 * Adds no methods to ViewPager.OnPageChangeListener; it only gives that callback a name in this
 * package.
 */
package com.briviza.mobile.weiquan.widget;

import android.support.v4.view.ViewPager;

public interface PagerPageChangeListener extends ViewPager.OnPageChangeListener {
}
