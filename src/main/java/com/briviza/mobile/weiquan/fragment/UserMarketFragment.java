package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MarketListAdapter;
import com.briviza.mobile.weiquan.api2.TaggedCredentialRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * The market items the user liked, paged from 1; a row opens the item.
 */
public class UserMarketFragment extends BaseFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ResultListener,
        RefreshListener {
    private PullToRefreshListView refreshListView;
    private EmptyView emptyView;
    private View loadingView;
    private MarketListAdapter adapter;
    private com.android.volley.b.m requestQueue;
    private int page = 1;
    private boolean hasMore;

    private void loadList() {
        String userId = AppContext.getInstance().getUserId();
        requestQueue.a(new TaggedCredentialRequest(userId, page + "", tag), new MarketImageListRequest("", this));
    }

    private void stopLoading() {
        refreshListView.onRefreshComplete();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String tag, Result result) {
        stopLoading();
        if (result.isSuccess()) {
            hasMore = !result.isFinished();
            List<MarketBean> data = (List<MarketBean>) result.getData();
            if (page == 1) {
                adapter.clearItems();
            }
            if (data != null) {
                adapter.addAllItems(data);
            }
            adapter.notifyDataSetChanged();
            emptyView.onLoadEmpty();
        } else {
            emptyView.showLoadError();
        }
    }

    @Override
    public void onFailure(String tag, Exception ex) {
        stopLoading();
        emptyView.showLoadError();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadList();
    }

    @Override
    public void onClick(View v) {
        emptyView.showLoading();
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketBean model = (MarketBean) parent.getItemAtPosition(position);
        IntentLauncher.openMarketDetail(hostActivity, model.getId());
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
        adapter = new MarketListAdapter(hostActivity);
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
        listView.setOnItemClickListener(this);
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
        emptyView.onLoadStart();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        requestQueue.a(tag);
        super.onDestroyView();
    }
}
