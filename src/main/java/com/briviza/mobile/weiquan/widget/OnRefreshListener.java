/*
 * Paging hook for ListScrollListener: hasMore receives the current item count, and loadMore runs
 * when it returns true at the list end.
 */
package com.briviza.mobile.weiquan.widget;

public interface OnRefreshListener {
    void loadMore();
    boolean hasMore(int count);
}
