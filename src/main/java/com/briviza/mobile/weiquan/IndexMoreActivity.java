/*
 * Full list for one module, whose id arrives as the "module_id" intent extra. onCreate builds the
 * views and starts with onRefresh, so the first load is page 1 in refreshing mode. Later pages are
 * requested when scrolling stops at the last position while hasMore is set. bindModel sets the
 * title and sends "today_hot" and "vquan" results to a TodayListAdapter and "master" results to a
 * MasterListAdapter, each created on first use and then installed on the list. During a refresh
 * the adapter is cleared before the new items are added; otherwise each page is appended.
 */
package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MasterListAdapter;
import com.briviza.mobile.weiquan.adapter.TodayListAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.request.ModuleListRequest;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.model.QuanMaster;
import com.briviza.mobile.weiquan.model.QuanNewItem;
import com.briviza.mobile.weiquan.model.QuanNewModel;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

public class IndexMoreActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        OnRefreshListener {
    private com.android.volley.b.l requestQueue;
    private String moduleId;
    private boolean hasMore;
    private ListView listView;
    private View loadingView;
    private boolean refreshing;
    private int pageIndex = 1;
    private UIToolBar toolBar;
    EmptyView emptyView;
    private PullToRefreshListView refreshListView;
    private TodayListAdapter quanAdapter;
    private MasterListAdapter masterAdapter;

    public IndexMoreActivity() {
    }

    private void initViews() {
        toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
        toolBar.setTitle(R.string.weiquan_tab_sale_text);

        toolBar.setOnPostClickListener(this);

        emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);

        // 8 dp converted to pixels pads the top and bottom of the list, and dividers are removed.
        int topPadding = (int) DensityUtil.dip2px(this, 8.0F);

        refreshListView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
        refreshListView.setPullToRefreshEnabled(false);
        listView = (ListView) refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setPadding(0, topPadding, 0, topPadding);

        listView.setOnScrollListener(this);
        refreshListView.setOnRefreshListener(this);

        View view = View.inflate(this, R.layout.weiquan_loading_layout, null);
        loadingView = view.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);

        // The footer is added before any adapter is set, as older ListView versions require, and
        // it stays hidden until a scroll asks for more.
        listView.addFooterView(view, null, false);
    }

    /**
     * Any type other than "today_hot" is treated as vquan here, since bindModel only sends those
     * two types. setVquanType is called before addItems on each bind. A null or empty page sets
     * hasMore false and hides the footer, yet the list is still passed to addItems.
     */
    private void bindItems(final QuanNewModel model) {
        if (quanAdapter == null) {
            quanAdapter = new TodayListAdapter(this);
            quanAdapter.setHeaderVisible(false);
            listView.setAdapter(quanAdapter);
        }

        // A refresh replaces the rows instead of appending to the earlier pages.
        if (refreshing) {
            quanAdapter.clear();
        }

        if ("today_hot".equals(model.getType())) {
            List<QuanNewItem> todayHots = model.getmTodayHots();
            hasMore = todayHots != null && todayHots.size() > 0;

            if (!hasMore) {
                loadingView.setVisibility(View.GONE);
            }

            quanAdapter.setVquanType(false);
            quanAdapter.addItems(todayHots);
        } else {
            List<QuanNewItem> vquans = model.getmVquans();
            hasMore = vquans != null && vquans.size() > 0;

            if (!hasMore) {
                loadingView.setVisibility(View.GONE);
            }

            quanAdapter.setVquanType(true);
            quanAdapter.addItems(vquans);
        }

        quanAdapter.notifyDataSetChanged();
    }

    private void loadList() {
        emptyView.showLoading();
        String pageLocation = AppContext.getInstance().getPageLocation();

        ModuleListRequest request = new ModuleListRequest(pageLocation, ""
        + pageIndex, moduleId, "more");
        requestQueue.a(request, new IndexMoreListener(this));
    }

    /**
     * Follows the same refresh and hasMore rules as bindItems, but for master items.
     */
    private void bindMasters(final QuanNewModel model) {
        if (masterAdapter == null) {
            masterAdapter = new MasterListAdapter(this);
            masterAdapter.setHeaderVisible(false);
            listView.setAdapter(masterAdapter);
        }

        if (refreshing) {
            masterAdapter.clear();
        }

        List<QuanMaster> masters = model.getmMaster();
        hasMore = masters != null && masters.size() > 0;

        if (!hasMore) {
            loadingView.setVisibility(View.GONE);
        }

        masterAdapter.addItems(masters);
        masterAdapter.notifyDataSetChanged();
    }

    /**
     * Package-private; it does nothing unless onRefresh set refreshing.
     */
    final void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * Types other than the three handled still show content and enable pull-to-refresh, but they
     * bind nothing.
     */
    public void bindModel(QuanNewModel model) {
        toolBar.setTitle(model.getTitle());

        refreshListView.setPullToRefreshEnabled(true);
        emptyView.showContent();

        String type = model.getType();

        if ("today_hot".equals(type) || "vquan".equals(type)) {
            bindItems(model);
        } else if ("master".equals(type)) {
            bindMasters(model);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshing = true;
        loadList();
    }

    /**
     * The toolbar post button and the empty view's error and empty clicks all reload the current
     * page.
     */
    public void onClick(View v) {
        loadList();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.weiquan_message_layout);

        Intent intent = getIntent();
        moduleId = intent.getStringExtra("module_id");

        requestQueue = f.a().b();

        initViews();
        // The initial load goes through onRefresh, so pageIndex is 1 and refreshing makes the bind
        // clear any rows.
        onRefresh();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Example: after page 1 with hasMore true, stopping at the last position, which is the footer,
     * sets pageIndex to 2, shows the footer and requests page 2. When there are no more pages, the
     * footer is hidden instead.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (hasMore) {
                    pageIndex++;
                    loadingView.setVisibility(View.VISIBLE);
                    loadList();
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }
    }
}
