package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter4;
import com.briviza.mobile.weiquan.api2.SearchRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * The circles of one category, in sections by group; a row opens the circle (QuanListAdapter4).
 */
public class PlanetFragment extends BaseFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, ResultListener, RefreshListener {
    private PullToRefreshListView refreshListView;
    private EmptyView emptyView;
    private View loadingView;
    private QuanListAdapter4 adapter;
    private com.android.volley.b.m requestQueue;
    private String typeId;
    private boolean refreshing;
    private int page = 1;
    private boolean hasMore;

    public static PlanetFragment newInstance(String typeId) {
        PlanetFragment fragment = new PlanetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadList() {
        String userId = AppContext.getInstance().getUserId();
        requestQueue.a(new SearchRequest(userId, typeId, page + "", tag), new ResultListRequest("", this));
    }

    private void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            refreshListView.onRefreshComplete();
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String tag, Result result) {
        stopRefresh();
        if (result.isSuccess()) {
            List<QuanModel> data = (List<QuanModel>) result.getData();
            hasMore = !result.isFinished();
            if (page == 1) {
                adapter.reset();
            }
            if (data != null && data.size() > 0) {
                adapter.appendGroups(data);
                emptyView.hide();
            } else if (page == 1) {
                emptyView.showEmpty();
            }
            adapter.notifyDataSetChanged();
        } else {
            emptyView.showLoadError();
        }
    }

    @Override
    public void onFailure(String tag, Exception ex) {
        stopRefresh();
        emptyView.showLoadError();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        loadList();
    }

    @Override
    public void onClick(View v) {
        emptyView.showLoading();
        loadList();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page loads when scrolling stops on the footer row.
        if (scrollState == SCROLL_STATE_IDLE && hasMore
                && view.getLastVisiblePosition() == view.getCount() - 1
                && loadingView.getVisibility() != View.VISIBLE) {
            page++;
            loadingView.setVisibility(View.VISIBLE);
            loadList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeId = getArguments().getString("typeId");
        adapter = new QuanListAdapter4(this);
        requestQueue = com.android.volley.b.g.a().b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weiquan_index_layout, container, false);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.weiquan_listview);
        refreshListView.setOnRefreshListener(this);
        emptyView = (EmptyView) view.findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);
        emptyView.setAdapter(adapter);
        ListView listView = (ListView) refreshListView.getRefreshableView();
        listView.setOnScrollListener(this);
        View footerView = View.inflate(hostActivity, R.layout.weiquan_loading_layout, null);
        loadingView = footerView.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is kept while the pager only drops the view.
        if (adapter.isEmpty()) {
            emptyView.showLoading();
            loadList();
        } else {
            emptyView.hide();
        }
    }

    @Override
    public void onDestroyView() {
        requestQueue.a(tag);
        super.onDestroyView();
    }
}
