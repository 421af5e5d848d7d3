/*
 * Retry click for ClassifyGridActivity: shows the loading prompt, then calls requestPage with
 * "home_task".
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class ClassifyGridRetryListener implements View.OnClickListener {
	final ClassifyGridActivity activity;

	ClassifyGridRetryListener(ClassifyGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.promptView.showLoading();
    	activity.requestPage("home_task");
	}

}
