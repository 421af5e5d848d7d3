/*
 * Retry click for SpecialMaterialActivity: reloads through loadHomeData, which also shows the
 * loading prompt.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class SpecialMaterialRetryListener implements View.OnClickListener {
	final SpecialMaterialActivity activity;

	SpecialMaterialRetryListener(SpecialMaterialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadHomeData();
	}

}
