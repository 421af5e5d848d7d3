/*
 * SwipeListView owned by a PullToRefreshSwipeListView. Its setEmptyView is redirected to the
 * owner, and setEmptyViewInternal is the only path here to the superclass setEmptyView.
 * getContextMenuInfo returns the superclass result from a public method.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.briviza.mobile.weiquan.widget.internal.EmptyViewAccessor;
import com.briviza.mobile.weiquan.widget.swipeview.SwipeListView;

class InternalSwipeListView extends SwipeListView implements EmptyViewAccessor {
    final PullToRefreshSwipeListView pullToRefresh;

    public InternalSwipeListView(PullToRefreshSwipeListView view, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullToRefresh = view;
    }

    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    public void setEmptyView(View emptyView) {
        this.pullToRefresh.setEmptyView(emptyView);
    }
}
