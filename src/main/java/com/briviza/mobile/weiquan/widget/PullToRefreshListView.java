/*
 * Wraps a ListView in the pull-to-refresh base class. The base gets the inner list from
 * createRefreshableView and calls isReadyForPull to decide whether a pull may begin. Empty-view
 * and scroll-listener calls go straight to the inner list.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briviza.mobile.weiquan.widget.internal.EmptyViewAccessor;

/**
 * Pull-to-refresh around an InternalListView, which receives this view's XML attributes.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(this, context, attrs);
        // The list takes the XML attributes, id included; its own id keeps the two apart.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        // An empty list, or one with no child views laid out yet, has nothing scrolled above its
        // top, so a pull may start at once.
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        // Otherwise the first item must be showing and must not be scrolled up past the top
        // padding. With paddingTop 10, a first child whose top is 10 is ready, and one whose top
        // is 4 is not.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    /**
     * The cast requires the inner list to implement EmptyViewAccessor, so that the list's own
     * empty-view handling is used.
     */
    public void setEmptyView(View emptyView) {
        ((EmptyViewAccessor) getRefreshableView()).setEmptyViewInternal(emptyView);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
