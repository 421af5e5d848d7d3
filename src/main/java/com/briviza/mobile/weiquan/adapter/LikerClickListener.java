/*
 * Opens the personal page of the user whose avatar was clicked in LikerAdapter, using the user
 * captured when the row was bound instead of a view tag.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class LikerClickListener implements View.OnClickListener {

	private final LikerAdapter adapter;
	private final User user;

	LikerClickListener(LikerAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		IntentLauncher.openPersonal(adapter.context2, user.getUser_id());
	}
}
