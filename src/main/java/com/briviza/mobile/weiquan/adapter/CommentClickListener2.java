/*
 * Sends a logged-out user to the login screen when a comment button is clicked; otherwise it hands
 * the view, whose plain tag holds the post, to the adapter's itemClickListener.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class CommentClickListener2 implements View.OnClickListener {

	private final QuanListAdapter3 adapter;

	CommentClickListener2(QuanListAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (!AppContext.getInstance().isLoggedIn()) {
			IntentLauncher.openLogin(adapter.context);
		} else {
			adapter.itemClickListener.onClick(v);
		}
	}
}
