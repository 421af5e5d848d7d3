package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MergeAdapter;
import com.briviza.mobile.weiquan.adapter.NavAdapter;
import com.briviza.mobile.weiquan.adapter.ProductAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.MarketItem;
import com.briviza.mobile.weiquan.bean.MarketType;
import com.briviza.mobile.weiquan.request.MarketItemRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one market page as a merged list: a category section followed by a product section, with a
 * footer spinner for further pages.
 */
public class MarketGridActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		OnRefreshListener {

	private UIToolBar toolBar;
	EmptyView emptyView;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private MergeAdapter<Adapter> sectionAdapter;
	private NavAdapter navAdapter;
	ProductAdapter productAdapter;
	private View loadingView;
	private l requestQueue;
	private int currentPage = 1;
	/**
	 * Items of every page loaded since the last reload from page 1.
	 */
	private final List<MarketBean> loadedItems = new ArrayList<MarketBean>();
	boolean refreshPending;
	private boolean hasMore;

	/**
	 * A null result, or a first page with neither categories nor items, clears every section and
	 * shows the empty state.
	 */
	final void onMarketItemLoaded(MarketItem marketItem) {
		if (marketItem == null) {
			showEmptyState();
			return;
		}
		List<MarketType> navs = marketItem.getNavs();
		final List<MarketBean> items = marketItem.getItems();
		// Any non-empty item page counts as "more may follow", so paging continues until a page
		// comes back empty.
		hasMore = items != null && items.size() > 0;
		boolean hasNav = navs != null && navs.size() > 0;
		if (hasMore || hasNav) {
			sectionAdapter.clear();
			sectionAdapter.addAdapter("热门分类", navAdapter);
			sectionAdapter.addAdapter("今日热门", productAdapter);
			if (!hasNav) {
				// With no categories the category section is removed by its key, so that header no
				// longer appears; it is re-added when a later result has categories.
				sectionAdapter.removeAdapter("热门分类");
			} else {
				navAdapter.setData(navs);
			}
			if (currentPage == 1) {
				loadedItems.clear();
			}
			if (hasMore) {
				loadedItems.addAll(items);
			}
			productAdapter.setData(loadedItems);
			sectionAdapter.notifyDataSetChanged();
			refreshListView.setPullToRefreshEnabled(true);
			emptyView.showContent();
			if (!hasMore) {
				loadingView.setVisibility(View.GONE);
			}
		} else if (currentPage > 1) {
			loadingView.setVisibility(View.GONE);
			emptyView.showContent();
		} else {
			showEmptyState();
		}
	}

	private void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(R.string.weiquan_tab_sale_text);
		toolBar.showMoreButton(R.drawable.ic_market_search);
		toolBar.showPostButton(R.drawable.ic_market_buy);
		toolBar.setOnPostClickListener(this);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		// Pull-to-refresh stays off until the first non-empty result arrives.
		refreshListView.setPullToRefreshEnabled(false);
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setBackgroundResource(R.color.weiquan_index_bgcolor);
		refreshListView.setOnScrollListener(this);
		refreshListView.setOnRefreshListener(this);

		View loadingLayout = View.inflate(this, R.layout.weiquan_loading_layout, null);
		loadingView = loadingLayout.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		// The footer is added before the adapter is set, and is not selectable.
		listView.addFooterView(loadingLayout, null, false);

		sectionAdapter = new MergeAdapter<Adapter>(this);
		navAdapter = new NavAdapter(this);
		productAdapter = new ProductAdapter(this);
		sectionAdapter.addAdapter("热门分类", navAdapter);
		sectionAdapter.addAdapter("今日热门", productAdapter);
		listView.setAdapter(sectionAdapter);
		emptyView.setAdapter(sectionAdapter);
	}

	private void loadMarketItems() {
		emptyView.showLoading();
		String clientId = AppContext.getInstance().getToken();
		// Pages are 1-based; onRefresh resets to 1 and scrolling to the end increments it.
		MarketItemRequest request = new MarketItemRequest(clientId, "" + currentPage);
		requestQueue.a(request, new MarketGridListener(this));
	}

	/**
	 * Clearing the merged adapter drops both sections, not only their data.
	 */
	private void showEmptyState() {
		sectionAdapter.clear();
		sectionAdapter.notifyDataSetChanged();
		emptyView.showEmpty();
	}

	/**
	 * Only completes the pull gesture when a refresh started it, so paging loads never end it.
	 */
	final void stopRefresh() {
		if (refreshPending) {
			refreshPending = false;
			refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		refreshPending = true;
		loadMarketItems();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.weiquan_titlebar_rightbtn:
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_message_layout);
		initViews();
		requestQueue = f.a().b();
		// The cached result is shown first so the screen has content before the network reply;
		// onRefresh then requests page 1.
		MarketItem marketItem = ViewUtil.getCache("market_list.data");
		onMarketItemLoaded(marketItem);
		onRefresh();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list stops at its last row
		if (scrollState == SCROLL_STATE_IDLE) {
			// The footer counts in getCount, so this is true when the spinner row is the last
			// visible one.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (hasMore) {
					currentPage++;
					loadingView.setVisibility(View.VISIBLE);
					loadMarketItems();
				} else {
					loadingView.setVisibility(View.GONE);
				}
			}
		}
	}
}
