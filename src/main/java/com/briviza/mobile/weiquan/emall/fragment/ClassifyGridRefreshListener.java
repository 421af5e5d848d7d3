/*
 * Connects a pull-to-refresh layout to a ClassifyGridFragment: a pull down reloads through
 * loadData with the layout that fired it.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.widget.pullgridview.OnRefreshListener;
import com.briviza.mobile.weiquan.emall.widget.pullgridview.PullToRefreshLayout;

public class ClassifyGridRefreshListener implements OnRefreshListener {
    final ClassifyGridFragment owner;

    public ClassifyGridRefreshListener(ClassifyGridFragment owner) {
        this.owner = owner;
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        owner.loadData(pullToRefreshLayout);
    }

    // 上拉加载
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more is finished at once and no request is made, so pulling up never adds rows.
        pullToRefreshLayout.finishLoadMore(0);
    }
}
