/*
 * Callbacks RefreshLayout sends while dragging, when refreshing starts, and after finishRefresh
 * collapses the header.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

public interface OnRefreshListener {

    void onPulling( float dist );

    void onRefresh();

    void onRefreshComplete( Object data );
}
