/*
 * Starts load-more for SpecialMaterialActivity when a scroll with positive dx or dy brings the
 * last item into view. It uses the largest last visible position across the grid's spans, found
 * with the activity's findMax.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class SpecialMaterialScrollListener extends RecyclerView.OnScrollListener {
	final SpecialMaterialActivity activity;

	SpecialMaterialScrollListener(SpecialMaterialActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	 public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		 super.onScrolled(recyclerView, dx, dy);
         RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
         int lastVisibleItemPosition = 0;
         int totalItemCount = layoutManager.getItemCount();
         StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
         int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
         gridLayoutManager.findLastVisibleItemPositions(lastPositions);
         lastVisibleItemPosition = activity.findMax(lastPositions);
         int[] firstPositions  = gridLayoutManager.findFirstVisibleItemPositions(lastPositions);

         // Example: with 10 items and two spans ending at 8 and 9, the maximum 9 is at least 9.
         // The next page is therefore requested unless loadingMore or hasMoreData is set.
         // loadingMore then stays true until the data task resets it.
         if (!activity.loadingMore && !activity.hasMoreData && lastVisibleItemPosition >= totalItemCount - 1 && (dx > 0 || dy > 0)) {
             activity.setLoadingMore(true);
         }
	 }

}
