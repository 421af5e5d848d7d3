/*
 * Retry click for ClassifyActivity: shows the loading prompt, then calls loadData.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class ClassifyRetryListener implements View.OnClickListener {
	final ClassifyActivity activity;

	ClassifyRetryListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.promptView.showLoading();
		activity.loadData();
	}
}
