/*
 * Abstract LinearLayout that offers only the two-argument constructor used for XML inflation, so
 * each subclass must pass on both context and attributes.
 */
package com.briviza.mobile.weiquan.emall.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the e-mall pull-to-refresh views; OnRefreshListener names it as the view that asked for
 * the refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
