/*
 * Finishes a refresh when the collapse animation started by finishRefresh ends: it shows the idle
 * state, then passes the listener the data given to finishRefresh.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

import android.view.animation.Animation;

class RefreshCompleteListener extends AnimationListenerAdapter {

    private final RefreshLayout layout;


    private final Object data;

    RefreshCompleteListener(RefreshLayout layout, final Object data) {

        this.layout = layout;
        this.data = data;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.setState(3);

        if (layout.refreshListener != null) {
            layout.refreshListener.onRefreshComplete(data);
            // The flag is cleared after the callback returns, and only when a listener is set.
            layout.refreshing = false;
        }
    }
}
