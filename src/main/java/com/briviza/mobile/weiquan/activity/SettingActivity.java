/*
 * Shows a settings screen whose four rows share one click handler: the feedback and rating rows
 * open through IntentLauncher, and the update row starts a forced version check with Umeng's
 * update agent.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.umeng.update.UmengUpdateAgent;

public class SettingActivity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * Umeng checks for a new version and shows its own update dialog; the listener reports "no
	 * update" and network errors.
	 */
	private void checkForUpdate() {
		// The listener is set before forceUpdate, so it is in place for the outcome of this check.
		UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(SettingActivity.this));
		UmengUpdateAgent.forceUpdate(SettingActivity.this);
	}

	@Override
	public void onClick(View v) {
		// Rows are told apart by view id; the ids are the ones registered in onCreate.
		switch (v.getId()) {
		case R.id.setting_feedback:
			IntentLauncher.openFeedBack(this);
			break;
		case R.id.setting_update:
			checkForUpdate();
			break;
		case R.id.setting_rate:
			IntentLauncher.openMarket(this);
			break;
		case R.id.setting_protocal:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_setting_layout);
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.setting_update).setOnClickListener(this);
		findViewById(R.id.setting_rate).setOnClickListener(this);
		findViewById(R.id.setting_protocal).setOnClickListener(this);
	}
}
