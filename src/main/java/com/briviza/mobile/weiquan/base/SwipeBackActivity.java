/*
 * Adds swipe-back behavior to BaseFragmentActivity through a SwipeBackHelper. The helper is
 * created in onCreate before the superclass runs, completed in onPostCreate, and told of onDestroy
 * after the superclass. View lookups search the activity's own content first and fall back to the
 * helper. Edge tracking on the swipe layout is switched on once creation completes.
 */
package com.briviza.mobile.weiquan.base;

import android.os.Bundle;
import android.view.View;

import com.briviza.mobile.weiquan.widget.screenshot.SwipeBackHelper;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends BaseFragmentActivity {
	private SwipeBackHelper swipeHelper;

	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view == null)
			view = this.swipeHelper.findViewById(id);
		return view;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return this.swipeHelper.getSwipeBackLayout();
	}

	public void enableEdgeTracking() {
		SwipeBackLayout layout = getSwipeBackLayout();
		if (layout != null)
			layout.setEdgeTrackingEnabled(1);
	}

	protected void onCreate(Bundle savedInstanceState) {
		this.swipeHelper = new SwipeBackHelper(this);
		this.swipeHelper.onActivityCreate();
		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {
		super.onDestroy();
		swipeHelper.onActivityDestroy();
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		this.swipeHelper.onPostCreate();
		enableEdgeTracking();
	}
}
