/*
 * Shows the market list: a pull-to-refresh list with a two-column grid header, a loading footer,
 * and an EmptyView for the loading, content and error states. Pages are requested with a
 * MarketListRequest and a MarketListListener, and onMarketLoaded hands results to bindData, which
 * replaces the items on page 1 and appends them on later pages. A cached model from "market.data"
 * is shown first, then page 1 is reloaded. Scrolling to the bottom while idle requests the next
 * page as long as hasMore is true.
 */
package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.d.a.ah;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MarketHeaderAdapter;
import com.briviza.mobile.weiquan.adapter.MarketListAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.MarketModel;
import com.briviza.mobile.weiquan.request.MarketListRequest;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, OnRefreshListener {

    private View rootView;
    private UIToolBar toolBar;
    EmptyView emptyView;

    private ListView listView;
    private GridView headerGridView;

    MarketListAdapter listAdapter;
    private MarketHeaderAdapter headerAdapter;
    private PullToRefreshListView refreshListView;
    private View loadingView;
    private ah imageLoader;
    private l requestQueue;
    /**
     * True only after a bind whose page returned at least one item. It starts false, so reaching
     * the bottom before any data arrives loads no page.
     */
    private boolean hasMore;
    private int page = 1;
    /**
     * Items of every page loaded since the last reload from page 1.
     */
    private final List<MarketBean> loadedItems = new ArrayList<MarketBean>();

    /**
     * Set by onRefresh and cleared by stopRefreshing, so the pull-to-refresh header is completed
     * only once per refresh.
     */
    boolean refreshing;

	// lets the list request listener hand back its result
	static void onMarketLoaded(MarketFragment fragment, MarketModel data) {
		fragment.bindData(data);
	}

	private void bindData(MarketModel data) {
		if (data != null) {
			headerAdapter.setData(data.getTuijian());
			headerAdapter.notifyDataSetChanged();
			headerGridView.setVisibility(View.VISIBLE);
			List<MarketBean> items = data.getItems();
			// Example: page 1 returns 10 items, and loadedItems holds 10. Page 2 returns 0, so
			// hasMore becomes false, the footer is hidden, and the list keeps its 10 items.
			hasMore = items != null && items.size() > 0;
			if (!hasMore) {
				loadingView.setVisibility(View.GONE);
			}
			// Page 1 replaces what was loaded before, and every later page is appended to it.
			if (page == 1) {
				loadedItems.clear();
			}
			if (hasMore) {
				loadedItems.addAll(items);
			}
			listAdapter.setData(loadedItems);
			listAdapter.notifyDataSetChanged();
			// Pull-to-refresh starts disabled in onCreateView and is turned on only once data has
			// been bound.
			refreshListView.setPullToRefreshEnabled(true);
			emptyView.showContent();
		} else {
			// Null data shows the error state and leaves the list as it was.
			emptyView.showError();
		}
	}

	private void loadData() {
		emptyView.showLoading();
		String userId = AppContext.getInstance().getUserId();
		// The page number is sent as a string built from the int, so page 2 sends "2".
		requestQueue.a(new MarketListRequest(userId, "" + page), new MarketListListener(this));
	}

	final void stopRefreshing() {
		if (refreshing) {
			refreshing = false;
			refreshListView.onRefreshComplete();
		}
	}

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindData clears the list when page is 1, so the cache replaces it. onRefresh then
        // requests page 1 from the network, and when there is no cache, the error state that
        // bindData showed is replaced at once by the loading state.
        bindData((MarketModel) ViewUtil.readCache("market.data"));
        onRefresh();
    }

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.weiquan_titlebar_rightbtn) {
			startActivity(new Intent(context, MarketTypeActivity.class));
		} else {
			// Any other click, such as one from the EmptyView's error or empty view, reloads from
			// page 1.
			onRefresh();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are created here, before onCreateView attaches them to the grid, the list
        // and the EmptyView.
        imageLoader = ah.a(context);
        listAdapter = new MarketListAdapter(context);
        headerAdapter = new MarketHeaderAdapter(context);
        requestQueue = f.a().b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is built only once, and later calls return the same view with its state. This
        // works because onDestroyView detaches it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.weiquan_message_layout, container, false);
            toolBar = (UIToolBar) rootView.findViewById(R.id.weiquan_toolbar);
            toolBar.setTitle(R.string.weiquan_tab_sale_text);
            toolBar.setOnPostClickListener(this);
            toolBar.showRightButton();
            toolBar.setRightButtonImage(R.drawable.ic_market_search);
            emptyView = (EmptyView) rootView.findViewById(R.id.weiquan_empty_view);
            emptyView.setOnErrorClickListener(this);
            emptyView.setOnEmptyClickListener(this);
            refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.weiquan_listview);
            refreshListView.setPullToRefreshEnabled(false);
            listView = (ListView) refreshListView.getRefreshableView();
            int padding = DensityUtil.dip2px(context, 8.0F);
            listView.setPadding(padding, 0, padding, padding);
            listView.setDivider(null);
            listView.setDividerHeight(DensityUtil.dip2px(context, 10.0F));
            listView.setBackgroundResource(R.color.weiquan_index_bgcolor);
            listView.setOnScrollListener(this);
            refreshListView.setOnRefreshListener(this);
            headerGridView = (GridView) inflater.inflate(R.layout.weiquan_market_header_view, container, false);
            headerGridView.setNumColumns(2);
            headerGridView.setAdapter(headerAdapter);
            headerGridView.setVisibility(View.GONE);
            headerGridView.setOnItemClickListener(new MarketHeaderItemClickListener(this));
            FrameLayout headerLayout = new FrameLayout(context);
            headerLayout.addView(headerGridView);
            // The header and footer are added as non-selectable, and before setAdapter.
            listView.addHeaderView(headerLayout, null, false);
            View footerView = View.inflate(context, R.layout.weiquan_loading_layout, null);
            loadingView = footerView.findViewById(R.id.weiquan_loading_view);
            loadingView.setVisibility(View.GONE);
            listView.addFooterView(footerView, null, false);
            listView.setAdapter(listAdapter);
            emptyView.setAdapter(listAdapter);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        imageLoader.a((Object) "image");
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // image loading is paused while flinging
        if (scrollState != 0 && scrollState != 1) {
            imageLoader.b("image");
        } else {
            imageLoader.c("image");
        }
        // The list count includes the header and the footer, so the last position is the footer.
        // With 10 items the count is 12, and position 11 must be visible while idle to load the
        // next page.
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (hasMore) {
                page++;
                loadingView.setVisibility(View.VISIBLE);
                loadData();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

}
