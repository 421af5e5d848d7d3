/*
 * Starts load-more for ClassifyGridActivity's staggered grid when a scroll with positive dx or dy
 * reaches the last item. The last visible position is the largest of the per-span positions, found
 * with the activity's findMax.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class ClassifyGridScrollListener extends RecyclerView.OnScrollListener {
	final ClassifyGridActivity activity;

	ClassifyGridScrollListener(ClassifyGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		int lastVisibleItemPosition = 0;
		// 通过LayoutManager找到当前显示的最后的item的position
		int totalItemCount = layoutManager.getItemCount();
		// The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other
		// manager throws ClassCastException here.
		StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
		int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager)
				.getSpanCount()];
		gridLayoutManager.findLastVisibleItemPositions(lastPositions);
		lastVisibleItemPosition = activity.findMax(lastPositions);
		int[] firstPositions = gridLayoutManager
				.findFirstVisibleItemPositions(lastPositions);

		// 当前状态不为正在刷新，没有数据请求处理，并且最后显示的位置大于等于总数-1时，加载数据
		if (!activity.pullRefreshView.isRefreshing() && !activity.loadingMore
				&& !activity.needRefresh
				&& (lastVisibleItemPosition >= totalItemCount - 1)
				&& (dx > 0 || dy > 0)) {
			// Example: with 20 items and spans ending at 17 and 19, the maximum 19 is at least 19.
			// setLoadingMore(true) therefore runs, unless a refresh, a load-more or needRefresh is
			// pending.
			activity.setLoadingMore(true);
		}
	}
}
