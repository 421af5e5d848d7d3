/*
 * Opens the search results for the adapter's topicId, with the fixed argument "1", when the footer
 * text is clicked.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.util.IntentLauncher;

class TopicClickListener implements View.OnClickListener {

	private final QuanListAdapter3 adapter;

	TopicClickListener(QuanListAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		IntentLauncher.openSearchMore(adapter.context, adapter.topicId, "1");
	}
}
