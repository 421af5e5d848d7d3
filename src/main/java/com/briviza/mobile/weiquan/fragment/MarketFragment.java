/*
 * Shows the market page: a two-column grid of recommended items as the list header and a paged,
 * pull-to-refresh list of market items below it. Cached data from market.data is bound first, then
 * refresh() requests page 1. Each page's model replaces the grid and appends its items to the
 * list, and scrolling to the bottom asks for the next page. Buy buttons mark an item as liked
 * locally and send a like request. The shared page, hasMore and refreshing fields tie the scroll,
 * request and callback paths together.
 */
package com.briviza.mobile.weiquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MarketAdapter;
import com.briviza.mobile.weiquan.adapter.MarketAdvertAdapter;
import com.briviza.mobile.weiquan.api2.FourFieldRequest;
import com.briviza.mobile.weiquan.api2.TaggedTokenRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.MarketModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * 卖场Fragment
 */
public class MarketFragment extends BaseToolbarFragment implements View.OnClickListener,
		AbsListView.OnScrollListener, ResultListener,RefreshListener {

	private m requestQueue;
	private EmptyView emptyView;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private GridView gridView;
	private MarketAdapter listAdapter;
	private MarketAdvertAdapter gridAdapter;
	
	/**
	 * The page requestMarket asks for; refresh resets it to 1, and undoLoadMore steps it back
	 * after a failed paging request.
	 */
	private int page = 1;
	/**
	 * Set from whether the last page returned any items.
	 */
	private boolean hasMore;
	/**
	 * True from refresh() until a callback finishes it; it decides whether rows are cleared and
	 * whether a failure undoes a page step.
	 */
	private boolean refreshing;
	
	private View loadingView;

	@Override
	protected void onCreateContent(LayoutInflater inflater, ViewGroup container) {
		setMenuIcon(R.drawable.ic_type);
		setMenuClickListener(this);
		setToolbarTitleRes(R.string.weiquan_tab_sale_text);
		inflater.inflate(R.layout.weiquan_index_layout, container, true);

		emptyView = (EmptyView) container.findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);
		refreshListView = (PullToRefreshListView) container.findViewById(R.id.weiquan_listview);
		refreshListView.setPullToRefreshEnabled(false);
		listView = (ListView) refreshListView.getRefreshableView();
		// Gives 8dp side and bottom padding and a 10dp gap between rows with no drawn divider.
		int padding = DensityUtil.dip2px(hostActivity, 8.0F);
		listView.setPadding(padding, 0, padding, padding);
		listView.setDivider(null);
		listView.setDividerHeight(DensityUtil.dip2px(hostActivity, 10.0F));
		listView.setBackgroundResource(R.color.weiquan_index_bgcolor);
		listView.setOnScrollListener(this);
		refreshListView.setOnRefreshListener(this);
		
		// The grid stays hidden until bindModel has a model and sits in a FrameLayout header.
		gridView = (GridView) inflater.inflate(R.layout.weiquan_homepage_list_item_type_layout, container, false);
		gridView.setNumColumns(2);
		gridView.setAdapter(gridAdapter);
		gridView.setVisibility(View.GONE);
		gridView.setOnItemClickListener(new MarketItemClickListener(this));
		
		FrameLayout frameLayout = new FrameLayout(hostActivity);
		frameLayout.addView(gridView);
		listView.addHeaderView(frameLayout, null, false);
		
		View footerView = View.inflate(hostActivity,R.layout.weiquan_loading_layout, null);
		loadingView = footerView.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(listAdapter);
		
		emptyView.setAdapter(listAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adapters are created here and attached to the list, grid and empty view in
		// onCreateContent; the list adapter also routes buy-button clicks back to onClick.
		listAdapter = new MarketAdapter(this);
		listAdapter.setBuyClickListener(this);
		gridAdapter = new MarketAdvertAdapter(this);
		requestQueue = g.a().b();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing cache switches the empty view to its empty state until the refresh answers.
		bindModel((MarketModel) AppUtils.loadObject("market.data"));
		refresh();
	}

	@Override
	public void onDestroyView() {
		requestQueue.a(tag);
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; the returned sayId opens that item's detail page.
		if (resultCode == -1 && data != null) {
			String id = data.getStringExtra("sayId");
			IntentLauncher.openMarketDetail(hostActivity, id);
		} 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_button:
			IntentLauncher.openMarketType(hostActivity);
			break;
		case R.id.item_buy:
			// The tapped row's bean is stored on the buy button under tag_first.
			MarketBean bean = (MarketBean) v.getTag(R.id.tag_first);
			addLike(bean);
			break;
		case R.id.viewError:
		case R.id.viewEmpty:
			refresh();
			break;
		}
	}
	
	
	/**
	 * Requires login, and an item already liked only shows a toast. Otherwise the want-buy count
	 * and liked flag change on the bean before the request, e.g. "4" becomes "5", and the list is
	 * redrawn in onSuccess. Integer.valueOf throws if the count isn't a decimal number.
	 */
	private void addLike(MarketBean bean){
		if (!AppContext.getInstance().isLoggedIn()) {
			IntentLauncher.openLogin(hostActivity);
		} else {
			if ("1".equals(bean.getIs_like())) {
				ToastUtil.show(hostActivity, R.string.weiquan_market_add_like_text);
			} else {
				int count = Integer.valueOf(bean.getWantbuy_count());
				bean.setWantbuy_count((count + 1) + "");
				bean.setIs_like("1");
				String token = AppContext.getInstance().getUserId();
				requestQueue.a(new FourFieldRequest(token, bean.getQuan_id(), bean.getId(), bean.getUser_id()), new MarketTaskRequest("ADD_LIKE_TASK", this));
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging here does not set refreshing, so new rows are appended rather than replacing the
		// list.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (hasMore) {//请求更多
				// For example, page 1 becomes 2 on the first paging scroll after a refresh.
				page += 1;
				loadingView.setVisibility(View.VISIBLE);
				requestMarket();
			}else{
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}


	@Override
	public void onSuccess(String tag, Result result) {
		if (result.isSuccess()) {
			if (tag.equals("GET_MARKET_TASK")) {
				// A refresh clears the rows first; a paging result is appended to the existing
				// ones by bindModel.
				if(refreshing){
					listAdapter.clearItems();
				}
				MarketModel model = (MarketModel) result.getData();
				bindModel(model);
				AppUtils.saveObject("market.data", model);
			}else if(tag.equals("ADD_LIKE_TASK")){
				listAdapter.notifyDataSetChanged();
				ToastUtil.show(hostActivity, R.string.weiquan_market_add_like_text);
			}
		} else {
			ToastUtil.show(hostActivity, result.getMessage());
			// Non-success results step the page back the same way failures do.
			undoLoadMore(tag);
		}
		finishRefresh();
	}

	@Override
	public void onFailure(String tag, Exception e) {
		undoLoadMore(tag);
		finishRefresh();
		emptyView.onLoadError();
	}

	@Override
	public void refresh() {
		page = 1;
		refreshing = true;
		emptyView.onLoadStart();
		requestMarket();
	}
	
	private void requestMarket() {
		String token = AppContext.getInstance().getUserId();
		requestQueue.a(new TaggedTokenRequest(token, page + "", tag),new MarketTaskRequest("GET_MARKET_TASK", this));
	}

	/**
	 * The grid is replaced by every model, while list items accumulate across pages. hasMore comes
	 * from the item count, so a page with no items, say page 4, ends paging and hides the loading
	 * row. Pull-to-refresh is enabled once any model binds.
	 */
	private void bindModel(MarketModel model) {
		if(model != null){
			gridAdapter.replaceItems(model.getTuijian());
			gridAdapter.notifyDataSetChanged();
			gridView.setVisibility(View.VISIBLE);
			List<MarketBean> items2 = model.getItems();
			hasMore = items2 != null && items2.size() > 0;
			if(!hasMore){
				loadingView.setVisibility(View.GONE);
			}
			listAdapter.addAllItems(model.getItems());
			listAdapter.notifyDataSetChanged();
			refreshListView.setPullToRefreshEnabled(true);
			emptyView.showContent();
		}else{
			emptyView.onLoadEmpty();
		}
	}

	/**
	 * Applies only to list requests sent while not refreshing: a failed page 3 request sets page
	 * back to 2, so the next scroll asks for 3 again. Callers run it before finishRefresh, since
	 * that clears refreshing.
	 */
	private void undoLoadMore(String tag) {
		if ("GET_MARKET_TASK".equals(tag) && !refreshing) {
			page -= 1;
			loadingView.setVisibility(View.GONE);
		}
	}

	private void finishRefresh() {
		if (refreshing) {
			refreshing = false;
			refreshListView.onRefreshComplete();
		}
	}

}
