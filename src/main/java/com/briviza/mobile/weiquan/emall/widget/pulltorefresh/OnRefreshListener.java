/*
 * The argument is the view that was pulled, so one listener can serve several views.
 */
package com.briviza.mobile.weiquan.emall.widget.pulltorefresh;

/**
 * Told when the user pulls a PullToRefreshBase far enough to refresh.
 */
public interface OnRefreshListener {
	void onRefresh(PullToRefreshBase refreshView);
}
