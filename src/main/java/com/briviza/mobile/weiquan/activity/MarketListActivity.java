/*
 * Shows a paged list of market items that can be viewed as a list or a grid and sorted by price,
 * popularity or date. Both adapters receive the same pages, so the toggle button only switches the
 * ViewSwitcher. onCreate reads the title, word, nav id and list type from the intent, binds the
 * list cached under cacheKey, then refreshes. initRootLayout picks one of three request shapes by
 * listType, and each successful page goes to bindItems and is saved under cacheKey. A refresh, a
 * sort change and a scroll to the bottom all share the page, hasMore, loadingMore and refreshing
 * fields.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MarketGridAdapter;
import com.briviza.mobile.weiquan.adapter.MarketListAdapter;
import com.briviza.mobile.weiquan.api2.FiveFieldQueryRequest;
import com.briviza.mobile.weiquan.api2.FourFieldQueryRequest;
import com.briviza.mobile.weiquan.api2.ThreeFieldTokenRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

public class MarketListActivity extends SwipeBackActivity implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ResultListener, RefreshListener {

    private ViewSwitcher viewSwitcher;
    private EmptyView emptyView;
    private PullToRefreshListView listRefreshView;
    private ListView listView;
    private PullToRefreshListView gridRefreshView;
    private ListView gridView;
    private m requestQueue;
    private boolean hasMore;
    private boolean loadingMore;
    private boolean gridMode;
    private String cacheKey = "";
    private boolean refreshing;
    private int page = 1;
    private String title = "";
    private MarketListAdapter listAdapter;
    private MarketGridAdapter gridAdapter;
    private View loadingView;
    private String marketListNavId = "";
    private String marketListWord = "";
    /**
     * Replaced in onCreate by the "market_list_type" extra; initRootLayout and bindItems compare
     * it against three literals.
     */
    private String listType = "market_type_normal";

    private RadioGroup radioGroup;
    private RadioButton priceButton;
    private RadioButton hotButton;
    private RadioButton dateButton;
    private RadioButton otherButton;
    /**
     * Its toString value is sent as the sort field in the normal and all request types.
     */
    private SortOrder sortOrder = SortOrder.PRICE_ASC;


    /**
     * Each button toggles its own selected flag. The first tap on price selects it and sorts
     * PRICE_DESC, and the next tap returns to PRICE_ASC. Other buttons keep their flags, and every
     * tap restarts from page 1.
     */
    private void onSortClick(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            if (view.getId() == R.id.btn_price) {
                sortOrder = SortOrder.PRICE_DESC;
            } else if (view.getId() == R.id.btn_hot) {
                sortOrder = SortOrder.HOT_DESC;
            } else if (view.getId() == R.id.btn_date) {
                sortOrder = SortOrder.TIME_DESC;
            }
        } else {
            view.setSelected(false);
            if (view.getId() == R.id.btn_price) {
                sortOrder = SortOrder.PRICE_ASC;
            } else if (view.getId() == R.id.btn_hot) {
                sortOrder = SortOrder.HOT_ASC;
            } else if (view.getId() == R.id.btn_date) {
                sortOrder = SortOrder.TIME_ASC;
            }
        }
        onRefresh();
    }

    private void bindItems(List<MarketBean> marketList) {
        // An empty page ends paging. It hides the sort bar only when no items were loaded earlier,
        // and only then shows the empty view.
        hasMore = marketList != null && marketList.size() > 0;
        if (hasMore) {
            // Old items are cleared only when a refresh brings new items, so an empty refresh
            // leaves the earlier list in place.
            if (refreshing) {
                listAdapter.clearItems();
                gridAdapter.clearItems();
            }
            listAdapter.addAllItems(marketList);
            gridAdapter.addAllItems(marketList);
            gridAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();

            listRefreshView.setPullToRefreshEnabled(true);
            emptyView.showContent();
            // Topic lists never show the sort bar.
            if("market_type_topic".equals(listType)){
                radioGroup.setVisibility(View.GONE);
            }else {
                radioGroup.setVisibility(View.VISIBLE);
            }
        } else {
            bindViews();
            if (listAdapter.isEmpty()) {
                emptyView.showEmpty();
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        setTitle(title);
        radioGroup = (RadioGroup) findViewById(R.id.market_group);
        priceButton = (RadioButton) findViewById(R.id.btn_price);
        hotButton = (RadioButton) findViewById(R.id.btn_hot);
        dateButton = (RadioButton) findViewById(R.id.btn_date);
        otherButton = (RadioButton) findViewById(R.id.btn_other);

        priceButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.weiquan_switcher);
        emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);


        listRefreshView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
        listRefreshView.setOnRefreshListener(this);
        // Only the list starts with pull-to-refresh off; bindItems turns it on once items arrive.
        listRefreshView.setPullToRefreshEnabled(false);
        listView = (ListView) listRefreshView.getRefreshableView();
        listView.setOnScrollListener(this);
        // Both views report scrolling here, but only the list view is wired for item clicks.
        listView.setOnItemClickListener(this);

        gridRefreshView = (PullToRefreshListView) findViewById(R.id.weiquan_gridview);
        gridRefreshView.setOnRefreshListener(this);
        gridView = (ListView) gridRefreshView.getRefreshableView();
        gridView.setOnScrollListener(this);

        View loadingLayout = View.inflate(this, R.layout.weiquan_loading_layout, null);
        loadingView = loadingLayout.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);
        listView.addFooterView(loadingLayout, null, false);
        // The same loading layout is added as the footer of both lists, so one loadingView flag
        // covers both.
        gridView.addFooterView(loadingLayout, null, false);

        listAdapter = new MarketListAdapter(this);
        gridAdapter = new MarketGridAdapter(this);

        gridView.setAdapter(gridAdapter);
        listView.setAdapter(listAdapter);
        // The empty view follows the grid adapter, which always holds the same items as the list
        // adapter.
        emptyView.setAdapter(gridAdapter);
    }

    /**
     * Sends page, nav id, word and sort for normal lists, page and nav id for topic lists, and
     * page, nav id and sort for all lists. Any other listType, including null from a missing
     * extra, sends nothing.
     */
    private void initRootLayout() {
        emptyView.showLoadingIfEmpty();
        String userId = AppContext.getInstance().getUserId();

        if ("market_type_normal".equals(listType)) {
            FiveFieldQueryRequest request = new FiveFieldQueryRequest(userId, "" + page, marketListNavId, marketListWord, sortOrder.toString());
            requestQueue.a(request, new MarketImageListTask("", this));
        } else if ("market_type_topic".equals(listType)) {
            ThreeFieldTokenRequest request = new ThreeFieldTokenRequest(userId, "" + page, marketListNavId);
            requestQueue.a(request, new MarketImageListTask("", this));
        } else if ("market_type_all".equals(listType)) {
            FourFieldQueryRequest request = new FourFieldQueryRequest(userId, "" + page, marketListNavId, sortOrder.toString());
            requestQueue.a(request, new MarketImageListTask("", this));
        }
    }

    /**
     * Hides the sort bar only when nothing has been loaded yet.
     */
    private void bindViews() {
        if(listAdapter.isEmpty()){
            radioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Flips gridMode and the toggle icon. Leaving grid mode calls showNext and entering it calls
     * showPrevious. gridMode starts false, so the first tap enters grid mode.
     */
    private void enableTranslucentStatus() {
        if (gridMode) {
            gridMode = false;
            updateViewToggleIcon();
            viewSwitcher.showNext();
        } else {
            gridMode = true;
            updateViewToggleIcon();
            viewSwitcher.showPrevious();
        }
    }

    private void updateViewToggleIcon() {
        // Grid mode shows the grid icon and list mode the list icon, at the drawable's intrinsic
        // size.
        int drawableId = gridMode ? R.drawable.ic_market_grid : R.drawable.ic_market_list;
        otherButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }


    private void finishRefresh(){
        if(refreshing) {
            refreshing = false;
            // Both pull views are completed because a refresh may have started from either one.
            gridRefreshView.onRefreshComplete();
            listRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(String tag, Result result) {
        if (result.isSuccess()) {
            List<MarketBean> list = (List<MarketBean>) result.getData();
            bindItems(list);

            // Every successful page overwrites the cache, so it keeps only the most recent page.
            AppUtils.saveObject(cacheKey, list);
        } else {
            undoLoadMore();
        }
        loadingMore = false;
        finishRefresh();
    }


    @Override
    public void onFailure(String tag, Exception error) {
        // The error view appears only when nothing is shown; cached items stay visible after a
        // failure.
        undoLoadMore();
        loadingMore = false;
        finishRefresh(); //停止下拉零界面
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
        initRootLayout();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_price:
            case R.id.btn_hot:
            case R.id.btn_date:
                onSortClick(view);
                break;
            case R.id.btn_other:
                enableTranslucentStatus();
                break;
            // Any other registered click comes from emptyView's retry.
            default:
                onRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_market_image_layout);

        title = getIntent().getStringExtra("title");
        marketListWord = getIntent().getStringExtra("market_list_word");
        marketListNavId = getIntent().getStringExtra("market_list_navid");
        listType = getIntent().getStringExtra("market_list_type");
        // With nav id "12" and word "shoe", the key is "market_imglist_12_shoe.data". A missing
        // extra formats as "null".
        cacheKey = String.format("market_imglist_%1$s_%2$s.data", marketListNavId, marketListWord);
        initViews();
        requestQueue = g.a().b();

        List<MarketBean> marketBeans = (List<MarketBean>) AppUtils.loadObject(cacheKey);
        // Binds the cached list first, so the screen is filled before the network page arrives.
        bindItems(marketBeans);

        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The footer was added as not selectable, so taps reach only real rows, which hold
        // MarketBean items.
        MarketBean marketBean = (MarketBean) adapterView.getItemAtPosition(i);
        IntentLauncher.openMarketDetail(this, marketBean.getId());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling stops with the footer row visible and no page
        // request is pending.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1 && !loadingMore) {
            if (hasMore) {
                // With page 1 shown and more available, this requests page 2 and shows the shared
                // footer spinner.
                loadingMore = true;
                page++;
                loadingView.setVisibility(View.VISIBLE);
                initRootLayout();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
