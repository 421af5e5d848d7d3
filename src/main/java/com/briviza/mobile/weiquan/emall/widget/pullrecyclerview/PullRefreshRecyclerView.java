/*
 * RefreshLayout whose content is a vertical RecyclerView, so isContentAtTop uses the first visible
 * adapter position to decide when a pull may start. It also stores whether load-more is enabled
 * and shows or hides a load-more view when one is present.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PullRefreshRecyclerView extends RefreshLayout {

    private View loadMoreView;

    public PullRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        // Called from RefreshLayout's constructor, before this class's fields are set. It gets
        // MATCH_PARENT layout params when it is added.
        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        return recyclerView;
    }

    public void setIsLoadMore(boolean isLoadMore)
    {
        this.loadMoreEnabled = isLoadMore;
        // With no load-more view, only the flag changes.
        if (loadMoreView == null) {
            return;
        }
        if(isLoadMore){
            loadMoreView.setVisibility(VISIBLE);
        }else {
            loadMoreView.setVisibility(GONE);
        }
    }
}
