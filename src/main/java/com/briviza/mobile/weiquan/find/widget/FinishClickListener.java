/*
 * Click handler that finishes the activity hosting the given success view, casting the view's
 * context to an Activity.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final UISuccesView succesView;
	
	FinishClickListener(UISuccesView succesView) {
		this.succesView = succesView;
	}
	
	@Override
	public void onClick(View view) {
		((Activity) succesView.getContext()).finish();
	}

}
