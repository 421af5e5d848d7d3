/*
 * Retry click handler that asks the fragment to load the order list again through loadOrders.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

class OrderRetryListener implements View.OnClickListener {
	final NewOrderFragmentAll fragment;

	OrderRetryListener(NewOrderFragmentAll fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.loadOrders();

	}

}
