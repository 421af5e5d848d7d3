package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MarketListAdapter;
import com.briviza.mobile.weiquan.adapter.ProductAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.comparator.DateComparator;
import com.briviza.mobile.weiquan.comparator.HotComparator;
import com.briviza.mobile.weiquan.comparator.PriceAscComparator;
import com.briviza.mobile.weiquan.comparator.PriceDescComparator;
import com.briviza.mobile.weiquan.request.MarketListRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Market list with two views of the same data, a list and a grid, swapped by a ViewSwitcher; sort
 * buttons reorder both.
 */
public class MarketListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, OnRefreshListener {

	private UIToolBar toolBar;
	private PullToRefreshListView listRefreshList;
	private PullToRefreshListView gridRefreshList;
	private RadioButton btnPrice;
	private RadioButton btnHot;
	private RadioButton btnDate;
	private RadioButton btnOther;
	private ViewSwitcher viewSwitcher;
	EmptyView emptyView;
	private ListView gridView;
	private ListView listView;
	private l requestQueue;
	MarketListAdapter listAdapter;
	ProductAdapter gridAdapter;
	private View loadingView;

	private int currentPage = 1;
	/**
	 * Items of every page loaded since the last reload from page 1.
	 */
	private final List<MarketBean> loadedBeans = new ArrayList<MarketBean>();
	private boolean hasMore;
	/**
	 * Starts true so the first price tap switches to descending; each tap flips between the two.
	 */
	private boolean priceAscending = true;
	boolean refreshPending;
	private boolean gridMode = true;
	private Comparator<MarketBean> sortComparator;
	private PriceAscComparator priceAscComparator;
	private PriceDescComparator priceDescComparator;
	private DateComparator dateComparator;
	private HotComparator hotComparator;

	/**
	 * Each page is added to the earlier pages in both adapters, page 1 starting afresh; an empty or
	 * null page shows the empty state only when nothing is loaded and hides the spinner, keeping
	 * earlier data.
	 */
	final void onMarketListLoaded(List<MarketBean> beans) {
		hasMore = beans != null && beans.size() > 0;
		if (!hasMore) {
			if (listAdapter.getCount() == 0) {
				emptyView.showEmpty();
			} else {
				emptyView.showContent();
			}
			loadingView.setVisibility(View.GONE);
		} else {
			if (currentPage == 1) {
				loadedBeans.clear();
			}
			loadedBeans.addAll(beans);
			listAdapter.setData(loadedBeans);
			gridAdapter.setData(loadedBeans);
			// Both adapter lists are sorted with the active comparator so a new page follows the
			// chosen order.
			Collections.sort(gridAdapter.getData(), sortComparator);
			Collections.sort(listAdapter.getData(), sortComparator);
			gridAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetChanged();
			listRefreshList.setPullToRefreshEnabled(true);
			emptyView.showContent();
		}
	}

	private void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(R.string.weiquan_tab_sale_text);
		toolBar.showMoreButton(R.drawable.ic_market_search);
		toolBar.showPostButton(R.drawable.ic_market_buy);
		toolBar.setOnPostClickListener(this);
		btnPrice = (RadioButton) findViewById(R.id.btn_price);
		btnHot = (RadioButton) findViewById(R.id.btn_hot);
		btnDate = (RadioButton) findViewById(R.id.btn_date);
		btnOther = (RadioButton) findViewById(R.id.btn_other);
		btnPrice.setOnClickListener(this);
		btnHot.setOnClickListener(this);
		btnDate.setOnClickListener(this);
		btnOther.setOnClickListener(this);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.weiquan_switcher);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);

		listRefreshList = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		listRefreshList.setOnRefreshListener(this);
		// Only the list view starts with pull-to-refresh off; onMarketListLoaded re-enables only
		// this one.
		listRefreshList.setPullToRefreshEnabled(false);
		listView = listRefreshList.getRefreshableView();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);

		gridRefreshList = (PullToRefreshListView) findViewById(R.id.weiquan_gridview);
		gridRefreshList.setOnRefreshListener(this);
		gridView = gridRefreshList.getRefreshableView();
		gridView.setOnScrollListener(this);

		View loadingLayout = View.inflate(this, R.layout.weiquan_loading_layout, null);
		loadingView = loadingLayout.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);

		// One footer layout is added to both lists; only one list is visible at a time.
		listView.addFooterView(loadingLayout, null, false);
		listAdapter = new MarketListAdapter(this);
		listView.setAdapter(listAdapter);
		emptyView.setAdapter(listAdapter);

		gridView.addFooterView(loadingLayout, null, false);
		gridAdapter = new ProductAdapter(this);
		gridView.setAdapter(gridAdapter);
	}

	private void loadMarketList() {
		emptyView.showLoading();
		String clientId = AppContext.getInstance().getToken();
		MarketListRequest request = new MarketListRequest(clientId, "" + currentPage);
		requestQueue.a(request, new MarketListListener(this));
	}

	/**
	 * Only the list adapter's data is sorted here, while the grid adapter is also notified.
	 */
	private void resortAndRefresh() {
		Collections.sort(listAdapter.getData(), sortComparator);
		listAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * The icon shows the mode the next tap switches to: list icon while in grid mode.
	 */
	private void updateToggleIcon() {
		btnOther.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				gridMode ? R.drawable.ic_market_list : R.drawable.ic_market_grid, 0);
	}

	/**
	 * Both pull gestures are completed because either list may have started the refresh.
	 */
	final void stopRefresh() {
		if (refreshPending) {
			refreshPending = false;
			gridRefreshList.onRefreshComplete();
			listRefreshList.onRefreshComplete();
		}
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		refreshPending = true;
		loadMarketList();
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		switch (id) {
		case R.id.weiquan_titlebar_rightbtn:
			startActivity(new Intent(this, MarketGridActivity.class));
			break;
		case R.id.btn_price:
			if (priceAscending) {
				priceAscending = false;
				view.setSelected(true);
				sortComparator = priceDescComparator;
			} else {
				priceAscending = true;
				view.setSelected(false);
				sortComparator = priceAscComparator;
			}
			resortAndRefresh();
			break;
		case R.id.btn_hot:
			// Hot and date comparators are created on first use; the price comparators exist from
			// onCreate.
			if (null == hotComparator) {
				hotComparator = new HotComparator();
			}
			sortComparator = hotComparator;
			resortAndRefresh();
			break;
		case R.id.btn_date:
			if (null == dateComparator) {
				dateComparator = new DateComparator();
			}
			sortComparator = dateComparator;
			resortAndRefresh();
			break;
		case R.id.btn_other:
			// gridMode must stay in step with the switcher's child: true means the first child is
			// shown.
			if (gridMode) {
				gridMode = false;
				updateToggleIcon();
				viewSwitcher.showNext();
			} else {
				gridMode = true;
				updateToggleIcon();
				viewSwitcher.showPrevious();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_market_image_layout);
		initViews();
		// The comparators must exist before the cached data is loaded, since onMarketListLoaded
		// sorts with sortComparator.
		priceAscComparator = new PriceAscComparator();
		priceDescComparator = new PriceDescComparator();
		sortComparator = priceAscComparator;
		requestQueue = f.a().b();
		List<MarketBean> beans = ViewUtil.getCache("market_imglist.data");
		onMarketListLoaded(beans);
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the list view has an item listener; grid taps do nothing here.
		final MarketBean bean = (MarketBean) parent.getItemAtPosition(position);
		ViewUtil.openMarketDetail(this, bean.getId());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list stops at its last row
		if (scrollState == SCROLL_STATE_IDLE) {
			// The footer counts in getCount, so the last visible position equals the spinner row
			// at the end.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (hasMore) {
					currentPage++;
					loadingView.setVisibility(View.VISIBLE);
					loadMarketList();
				} else {
					loadingView.setVisibility(View.GONE);
				}
			}
		}
	}
}
