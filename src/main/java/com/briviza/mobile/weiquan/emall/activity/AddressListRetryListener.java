/*
 * Click listener that reloads the address list by calling AddressListActivity.loadAddresses.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class AddressListRetryListener implements View.OnClickListener {
	final AddressListActivity activity;

	AddressListRetryListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadAddresses();
	}
}
