/*
 * Moves the state on when the release animation ends: a pull that fell short becomes idle, while a
 * released pull becomes refreshing and calls onRefresh.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

import android.view.animation.Animation;

class ReleaseAnimationListener extends AnimationListenerAdapter {

    private final RefreshLayout layout;

    ReleaseAnimationListener(RefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (layout.state == 0) {
            layout.setState(3);
        } else if (1 == layout.state) {
            layout.setState(2);

            if (layout.refreshListener != null) {
                layout.refreshListener.onRefresh();
                // Set only when a listener exists; without one the layout still enters state 2.
                layout.refreshing = true;
            }

        }
    }
}
