/*
 * Adds swipe-back support on top of EmallBaseActivity through a SwipeBackHelper. The helper is
 * created and initialized in onCreate before the base onCreate runs, attached in onPostCreate, and
 * detached in onDestroy.
 */
package com.briviza.mobile.weiquan.emall.contants;

import android.os.Bundle;
import android.view.View;

import com.briviza.mobile.weiquan.widget.screenshot.SwipeBackHelper;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class EmallSwipeBackActivity extends EmallBaseActivity{

	private SwipeBackHelper swipeHelper;

	public SwipeBackLayout enableTranslucentStatus() {
		return swipeHelper.getSwipeBackLayout();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v == null) {
			return swipeHelper.findView(id);
		}
		return v;
	}

	public void enableEdgeTracking() {
		SwipeBackLayout back = enableTranslucentStatus();
		if(back != null) {
			back.setEdgeTrackingEnabled(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		swipeHelper = new SwipeBackHelper(this);
		swipeHelper.init();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeHelper.attach();
		enableEdgeTracking();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		swipeHelper.detach();
	}
	
}
