/*
 * Base for paged lists: subclasses supply newAdapter and loadList, and their requests send the
 * reply back to this fragment's onSuccess or onFailure. onCreate makes the adapter and queue,
 * onCreateView builds the list with a loading footer, and onActivityCreated starts page 1 through
 * firstLoad and onRefresh. Each successful page goes through showPage, which subclasses may
 * override, and scrolling onto the footer raises page and loads more. The footer's visibility also
 * guards against a second page request while one is running.
 */
package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * A pull list paged from 1 with an empty view and a loading footer; a subclass that is an
 * OnItemClickListener gets the row clicks.
 */
public abstract class PagedListFragment<A extends ModelAdapter> extends BaseFragment implements
        View.OnClickListener, AbsListView.OnScrollListener, ResultListener, RefreshListener {
    protected PullToRefreshListView refreshListView;
    protected EmptyView emptyView;
    protected View loadingView;
    protected A adapter;
    protected com.android.volley.b.m requestQueue;
    /**
     * Read by loadList; onRefresh resets it to 1, scrolling raises it and failures step it back.
     */
    protected int page = 1;
    /**
     * False until a successful reply reports more, so page 2 is never asked for before the first
     * load.
     */
    private boolean hasMore;

    /** Makes the list's adapter, in onCreate. */
    protected abstract A newAdapter();

    /** Sends the request for the current page. */
    protected abstract void loadList();

    /**
     * Called on every reply; it hides the footer and ends any pull, so paging can resume.
     */
    protected void stopLoading() {
        refreshListView.onRefreshComplete();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String tag, Result result) {
        stopLoading();
        if (result.isSuccess()) {
            hasMore = !result.isFinished();
            showPage((List) result.getData());
        } else {
            // A refused page is stepped back so the next scroll asks for it again, while page 1
            // stays 1.
            if (page > 1) {
                page--;
            }
            emptyView.showLoadError();
        }
    }

    /** Shows a loaded page; the first replaces the list. */
    protected void showPage(List data) {
        if (page == 1) {
            adapter.clearItems();
        }
        if (data != null) {
            adapter.addAllItems(data);
        }
        adapter.notifyDataSetChanged();
        emptyView.onLoadEmpty();
    }

    @Override
    public void onFailure(String tag, Exception ex) {
        stopLoading();
        if (page > 1) {
            page--;
        }
        emptyView.showLoadError();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadList();
    }

    /**
     * Empty and error taps always restart from page 1.
     */
    @Override
    public void onClick(View v) {
        emptyView.showLoading();
        onRefresh();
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
            // getCount includes the footer: with 10 rows it is 11, and the footer at position 10
            // must be the last visible row; a visible footer means a page is still loading.
            page++;
            loadingView.setVisibility(View.VISIBLE);
            loadList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = newAdapter();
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
        // Subclasses opt into row clicks by implementing OnItemClickListener.
        if (this instanceof AdapterView.OnItemClickListener) {
            listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        }
        View footerView = View.inflate(hostActivity, R.layout.weiquan_loading_layout, null);
        loadingView = footerView.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);
        // Added before setAdapter, which older ListView versions require, and marked not
        // selectable, so it takes no row click.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstLoad();
    }

    /** The first load once the view is made. */
    protected void firstLoad() {
        emptyView.onLoadStart();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        requestQueue.a(tag);
        super.onDestroyView();
    }
}
