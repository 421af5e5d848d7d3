/*
 * Opens the share panel for the post tagged on a share button, through the helper the adapter
 * owns.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.callback.ShareResultListener;

import java.util.List;

class ShareClickListener implements View.OnClickListener {

	private final QuanListAdapter3 adapter;

	ShareClickListener(QuanListAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		QuanItemModel item = (QuanItemModel) v.getTag();
		String title = item.getTitle();
		String content = item.getShare_url();
		String summary = item.getText();
		String url = content;
		String thumb = null;
		List<String> images = item.getImg();
		if (images != null && images.size() > 0) {
			thumb = images.get(0);
		}
		// The share text is the post text followed directly by the share link, which is also the
		// target url; the thumbnail is the first image, or null when there are none.
		adapter.shareHelper.setShareContent(title, summary + content, url, thumb, R.drawable.ic_share);
		adapter.shareHelper.openShare(new ShareResultListener(adapter.context));
	}
}
