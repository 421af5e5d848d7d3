/*
 * Callbacks from XListView; each one must be answered with stopRefresh or stopLoadMore.
 */
package com.briviza.mobile.weiquan.emall.widget.listview;

/**
 * Told when the user pulls an XListView down to refresh or asks it for the next page.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
