/*
 * Calls loadMore when scrolling comes to rest with the last item visible and hasMore(count)
 * agrees; onScroll ignores every event.
 */
package com.briviza.mobile.weiquan.widget;

import android.widget.AbsListView;

public class ListScrollListener implements AbsListView.OnScrollListener {
    private OnRefreshListener listener;

    public ListScrollListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // For example, with 20 items, coming to rest with position 19 shown and hasMore(20) true
        // triggers one loadMore; a scroll that never reaches the last item does not.
        if(listener!=null&&
                (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)&&
                (view.getLastVisiblePosition()==(view.getCount()-1))
                &&listener.hasMore(view.getCount())){
            listener.loadMore();
        }

    }

}
