/*
 * Opens the personal page of a post's author when an avatar is clicked, reading the post from the
 * view's tag_first tag that QuanListAdapter3.bindView sets.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class AuthorClickListener implements View.OnClickListener {

	private final QuanListAdapter3 adapter;

	AuthorClickListener(QuanListAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		QuanItemModel item = (QuanItemModel) v.getTag(R.id.tag_first);
		IntentLauncher.openPersonal(adapter.context, item.getUser_id());
	}
}
