/*
 * Lists one category's circles in groups, using PagedListFragment's paging but its own empty
 * handling and header control. The typeId argument set by newInstance picks the category. The
 * adapter outlives view rebuilds, so firstLoad only sends a request when the adapter holds
 * nothing.
 */
package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.View;

import com.briviza.mobile.weiquan.adapter.QuanListAdapter4;
import com.briviza.mobile.weiquan.api2.SearchRequest;
import com.briviza.mobile.weiquan.app.AppContext;

import java.util.List;

/**
 * The circles of one category, in sections by group; a row opens the circle (QuanListAdapter4).
 */
public class PlanetFragment extends PagedListFragment<QuanListAdapter4> {
    private boolean refreshing;

    public static PlanetFragment newInstance(String typeId) {
        PlanetFragment fragment = new PlanetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected QuanListAdapter4 newAdapter() {
        return new QuanListAdapter4(this);
    }

    @Override
    protected void loadList() {
        String userId = AppContext.getInstance().getUserId();
        // Arguments exist only when the fragment is made through newInstance; without them this
        // line fails.
        String typeId = getArguments().getString("typeId");
        requestQueue.a(new SearchRequest(userId, typeId, page + "", tag), new ResultListRequest("", this));
    }

    /** Only a pull is ended here; a retry or a next page leaves the header alone. */
    @Override
    protected void stopLoading() {
        // Set only by onRefresh, so the pull header is ended only after a pull or a page-1
        // refresh.
        if (refreshing) {
            refreshing = false;
            refreshListView.onRefreshComplete();
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void showPage(List data) {
        if (page == 1) {
            adapter.reset();
        }
        // An empty later page changes nothing; only an empty first page shows the empty view.
        if (data != null && data.size() > 0) {
            adapter.appendGroups(data);
            emptyView.hide();
        } else if (page == 1) {
            emptyView.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        super.onRefresh();
    }

    /** A retry loads the same page again. */
    @Override
    public void onClick(View v) {
        emptyView.showLoading();
        loadList();
    }

    @Override
    protected void firstLoad() {
        // The list is kept while the pager only drops the view.
        if (adapter.isEmpty()) {
            emptyView.showLoading();
            // Calls loadList directly rather than onRefresh, so page is not reset and refreshing
            // stays false.
            loadList();
        } else {
            emptyView.hide();
        }
    }
}
