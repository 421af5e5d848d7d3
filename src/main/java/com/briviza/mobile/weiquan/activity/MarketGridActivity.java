/*
 * Shows a sectioned market page for one market type, with a category section fed by navs and an
 * item section fed by items, both held in one SectionedAdapter above a loading footer. onCreate
 * first binds the MarketItem cached under listKey, then onRefresh requests page 1. Every
 * successful response goes through bindItems and is written back under that key. The fields page,
 * hasMore, loadingMore and refreshing are shared by onScrollStateChanged, onRefresh and the result
 * callbacks. They decide when the next page is requested, when old items are cleared and when a
 * failed page number is stepped back.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.CategoryAdapter;
import com.briviza.mobile.weiquan.adapter.MarketGridAdapter;
import com.briviza.mobile.weiquan.adapter.SectionedAdapter;
import com.briviza.mobile.weiquan.api2.ThreeFieldQueryRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.MarketItem;
import com.briviza.mobile.weiquan.bean.MarketWord;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

public class MarketGridActivity extends SwipeBackActivity implements View.OnClickListener,
        AbsListView.OnScrollListener, ResultListener, RefreshListener {

    private String title;
    private String listKey;
    /**
     * Replaced in onCreate by the "market_type_id" extra and sent with every page request.
     */
    private String marketTypeId = "";

    private SectionedAdapter<Adapter> sectionAdapter;
    private MarketGridAdapter itemAdapter;
    private CategoryAdapter categoryAdapter;
    private PullToRefreshListView refreshView;
    private ListView listView;
    private EmptyView emptyView;
    private m requestQueue;
    private View loadingView;
    /**
     * True when the last bound page had items; onScrollStateChanged requests another page only
     * while it holds.
     */
    private boolean hasMore;
    private boolean refreshing;
    private boolean loadingMore;
    private int page = 1;

    /**
     * A null item, or a first page with neither navs nor items, clears every section and shows the
     * empty view.
     */
    private void bindItems(MarketItem marketItem) {
        if (marketItem == null) {
            showEmpty();
            return;
        }
        List<MarketWord> navList = marketItem.getNavs();
        List<MarketBean> marketList = marketItem.getItems();
        // A page with no items stops paging, whether or not it had navs.
        hasMore = marketList != null && marketList.size() > 0;
        boolean hasNavList = navList != null && navList.size() > 0;
        if(!hasMore && !hasNavList){
            // An empty later page leaves what is already shown and only hides the footer; for
            // example, an empty page 3 keeps pages 1 and 2.
            if (page > 1) {
                loadingView.setVisibility(View.GONE);
                return;
            }
            showEmpty();
            return;
        }

        // Navs add the category section if missing and replace its contents; a page without navs
        // drops that section.
        if (hasNavList) {
            initRootLayout();
            categoryAdapter.setNavList(navList);
        } else {
            enableTranslucentStatus();
        }
        // Items are appended to the adapter. A refresh has already cleared the old ones in
        // onSuccess, so page 1 replaces them.
        if (hasMore) {
            bindViews();
            itemAdapter.addAllItems(marketList);
        } else {
            // Without new items, the item section goes only if it holds nothing, so earlier pages
            // stay visible.
            this.removeTodaySection();
            loadingView.setVisibility(View.GONE);
        }
        sectionAdapter.notifyDataSetChanged();
        // Pull-to-refresh stays off from initViews until some content has been bound.
        refreshView.setPullToRefreshEnabled(true);
        emptyView.showContent();
    }

    private void initViews() {
        setTitle(title);

        emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this); //没数据时返回reset

        refreshView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
        refreshView.setPullToRefreshEnabled(false);
        listView = (ListView) refreshView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.color.weiquan_index_bgcolor);
        refreshView.setOnScrollListener(this);
        refreshView.setOnRefreshListener(this);

        View loadingLayout = View.inflate(this, R.layout.weiquan_loading_layout, null);
        loadingView = loadingLayout.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);
        // The footer is added as not selectable and stays hidden until a next page is requested.
        listView.addFooterView(loadingLayout, null, false);

        sectionAdapter = new SectionedAdapter<>(this);
        categoryAdapter = new CategoryAdapter(this);
        itemAdapter = new MarketGridAdapter(this);



        // Both sections are added before the adapter is attached, and bindItems can later remove
        // either of them.
        initRootLayout();
        bindViews();

        listView.setAdapter(sectionAdapter);
        emptyView.setAdapter(sectionAdapter);
    }

    /**
     * Adds the category section only if absent, so repeated binds don't duplicate it.
     */
    private void initRootLayout() {
        if (!sectionAdapter.hasSection("\u70ed\u95e8\u5206\u7c7b"))
            sectionAdapter.addSection("\u70ed\u95e8\u5206\u7c7b", categoryAdapter);
    }

    /**
     * Adds the item section under its own key only if absent.
     */
    private void bindViews() {
        if (!sectionAdapter.hasSection("\u4eca\u65e5\u70ed\u95e8"))
            sectionAdapter.addSection("\u4eca\u65e5\u70ed\u95e8", itemAdapter);
    }

    private void enableTranslucentStatus() {
        sectionAdapter.removeSection("\u70ed\u95e8\u5206\u7c7b");
    }

    private void removeTodaySection() {
        if (itemAdapter.isEmpty()) {
            sectionAdapter.removeSection("\u4eca\u65e5\u70ed\u95e8");
        }
    }

    /**
     * The page number is sent as text, so page 2 becomes "2". The empty key given to
     * MarketListTask is not checked in onSuccess.
     */
    private void loadPage() {
        emptyView.showLoadingIfEmpty();
        String userId = AppContext.getInstance().getUserId();
        ThreeFieldQueryRequest request = new ThreeFieldQueryRequest(userId, ""+page, marketTypeId);
        requestQueue.a(request, new MarketListTask("", this));
    }

    /**
     * Drops every section, so the adapter is empty before the empty view is shown.
     */
    private void showEmpty() {
        sectionAdapter.clearSections();
        sectionAdapter.notifyDataSetChanged();
        emptyView.showEmpty();
    }

    /**
     * Completes the pull animation only for a refresh in progress, so a scroll-triggered page
     * leaves it alone.
     */
    private void finishRefresh(){
        if(refreshing) {
            refreshing = false;
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(String tag, Result result) {
        if (result.isSuccess()) {
            if (refreshing) {
                // Clears before binding, so a refresh's page 1 replaces the items instead of
                // adding to them.
                itemAdapter.clearItems();
            }
            MarketItem marketItem = (MarketItem) result.getData();
            bindItems(marketItem);
            // Each successful page overwrites the cache, so it holds only the last page received.
            AppUtils.saveObject(listKey, marketItem);
        } else {
            // An unsuccessful result rolls back a page load like a failure but shows no error.
            undoLoadMore();
        }
        loadingMore = false;
        finishRefresh();
    }

    @Override
    public void onFailure(String tag, Exception error) {
        undoLoadMore();
        loadingMore = false;
        finishRefresh(); //停止下拉零界面
        // The error view appears only when nothing is on screen; cached or earlier pages stay
        // visible.
        emptyView.showErrorIfEmpty();
    }

    /** A page request that failed: the page number steps back and the footer spinner hides. */
    private void undoLoadMore() {
        if (loadingMore) {
            page--;
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        // Clearing loadingMore means a page response that arrives afterwards does not step the
        // page back.
        loadingMore = false;
        refreshing = true;
        loadPage();
    }

    @Override
    public void onClick(View view) {
        // Every registered click comes from emptyView's retry, and each one restarts from page 1.
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_index_layout);
        title = getIntent().getStringExtra("title");
        marketTypeId = getIntent().getStringExtra("market_type_id");
        // With a market type of "5", the cache file is "market_list_5.data".
        listKey = String.format("market_list_%s.data", marketTypeId);
        initViews();
        // Assigned before onRefresh, which queues the first request.
        requestQueue = g.a().b();

        MarketItem marketItem = (MarketItem) AppUtils.loadObject(listKey);
        // Binds the cached copy first so the screen has content while page 1 loads; a missing
        // cache takes the null path to the empty view.
        bindItems(marketItem);
        onRefresh();
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Loads the next page when scrolling stops with the last row (the footer) visible.
        // Further idle events at the bottom are ignored until that request's response arrives.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // A page is already on its way; its response clears loadingMore.
            if (loadingMore) {
                return;
            }
            if (hasMore) {
                // With page 1 shown and more available, this asks for page 2 and shows the footer
                // spinner.
                loadingMore = true;
                page++;
                loadingView.setVisibility(View.VISIBLE);
                loadPage();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
