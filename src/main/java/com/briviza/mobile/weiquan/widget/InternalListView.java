/*
 * ListView owned by a PullToRefreshListView. Its setEmptyView is redirected to the owner, and
 * setEmptyViewInternal is the only path here to ListView's own setEmptyView. getContextMenuInfo is
 * overridden as public, exposing the method that View declares protected.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import com.briviza.mobile.weiquan.widget.internal.EmptyViewAccessor;

class InternalListView extends ListView implements EmptyViewAccessor {
    final PullToRefreshListView pullToRefresh;

    public InternalListView(PullToRefreshListView view, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullToRefresh = view;
    }

    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public void setEmptyView(View emptyView) {
        this.pullToRefresh.setEmptyView(emptyView);
    }

}
