/*
 * Retry click handler that asks the fragment to load the recommendation home data again.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

class RecommendRetryListener implements View.OnClickListener {
	final RecommendFragment fragment;

	RecommendRetryListener(RecommendFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.loadHomeData();

	}

}
