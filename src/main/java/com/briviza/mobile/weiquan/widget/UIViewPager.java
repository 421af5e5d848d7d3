/*
 * A ViewPager that stores a header view and a list view handed to its setters; touch interception
 * is passed unchanged to ViewPager, so paging behaves as in the base class.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public class UIViewPager extends ViewPager {

	private View headerView;
	private AbsListView contentView;

	public UIViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	public void setContentView(AbsListView view) {
		this.contentView = view;
	}

	public void setHeaderView(View view) {
		this.headerView = view;
	}

}
