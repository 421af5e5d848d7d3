/*
 * Display states that RefreshLayout.setState switches between, one for each state 0 to 3.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

public interface RefreshHeader {

    void showPullState();

    void showReleaseState();

    void showRefreshingState();

    void showIdleState();

}
