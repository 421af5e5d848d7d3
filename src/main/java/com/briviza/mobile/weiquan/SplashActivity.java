/*
 * Shows a splash layout for two seconds, then opens MainTabsActivity and finishes itself; the
 * delayed launch is this activity's run(), posted on a Handler and cancelled if the activity is
 * destroyed first.
 */
package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;

public class SplashActivity extends BaseActivity implements Runnable {

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_splash_layout);
		handler = new Handler();
		// Posts run() to fire after 2000 ms; the Handler is created on the main thread here, so
		// run() executes there.
		handler.postDelayed(this, 2000);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending launch, so leaving the splash early does not still open the main tabs.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void run() {
		Intent i = new Intent(this, MainTabsActivity.class);
		startActivity(i);
		// Finishing keeps Back from returning to the splash.
		finish();
	}
}
