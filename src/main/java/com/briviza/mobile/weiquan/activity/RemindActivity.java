/*
 * Lists the user's remind items in a pull-to-refresh list, loading pages through ToggleRequest. A
 * pull, a tap on the empty or error view, and onCreate all call onRefresh, which reloads from an
 * empty lastId and clears the rows on success. Scrolling to the footer requests the next page
 * after lastId. hasMore, refreshing and loadingMore are shared by the callbacks and the scroll
 * handler, and initRootLayout resets the last two after every response.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.RemindAdapter;
import com.briviza.mobile.weiquan.api2.ToggleRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.RemindData;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * 提醒页面
 */
public class RemindActivity extends SwipeBackActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, ResultListener, RefreshListener {

	private View loadingView;
	private ListView listView;
	private EmptyView emptyView;
	private PullToRefreshListView refreshView;
	private RemindAdapter adapter;

	/**
	 * Id of the last row appended; the next page is requested after it, while a refresh passes ""
	 * instead.
	 */
	private String lastId = "";
	/**
	 * hasMore follows the last successful result's isFinished; loadingMore blocks a second
	 * next-page request until a response arrives.
	 */
	private boolean hasMore, refreshing, loadingMore;
	private m requestQueue;

	private void appendItems(List<RemindData> items) {
		if (items != null && items.size() > 0) {
			adapter.addAllItems(items);
			adapter.notifyDataSetChanged();
			// Pull-to-refresh stays disabled from initViews until the first non-empty page
			// arrives.
			refreshView.setPullToRefreshEnabled(true);
			emptyView.showContent();

			// For a page of 20 items, lastId becomes the id of the item at index 19, the final
			// one.
			lastId = items.get(items.size() - 1).getId();
		} else {
			// An empty next page keeps the rows shown; only an empty list shows the empty view.
			emptyView.onLoadEmpty();
		}
	}

	/**
	 * The boolean is false for a refresh and true for a next page.
	 */
	private void loadPage(boolean reset, String lastId) {
		emptyView.startLoading();
		requestQueue.a(new ToggleRequest(AppContext.getInstance().getUserId(),
				reset, lastId), new RemindResultTask("", this));
	}

	private void initViews() {
		refreshView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		listView = (ListView) refreshView.getRefreshableView();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
		refreshView.setPullToRefreshEnabled(false);

		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);

		View footerView = View.inflate(this, R.layout.weiquan_loading_layout,
				null);
		loadingView = footerView.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		// Added as a non-selectable footer, so it is the list's last position, which
		// onScrollStateChanged compares against.
		listView.addFooterView(footerView, null, false);
	}

	private void initRootLayout() {
		loadingMore = false;
		if (refreshing) {
			refreshing = false;
			refreshView.onRefreshComplete();
		}
	}

	@Override
	public void onSuccess(String tag, Result result) {
		if (result.isSuccess()) {
			hasMore = !result.isFinished();
			loadingView.setVisibility(View.GONE);
			// A refresh clears the old rows only after a successful response, so they stay on
			// screen while it loads and when it fails.
			if (refreshing) {
				adapter.clearItems();
			}

			List<RemindData> items = (List<RemindData>) result
					.getData();
			appendItems(items);
		}
		// Runs for failed results too, so the refresh spinner stops and next-page loading is
		// allowed again.
		initRootLayout();
	}

	@Override
	public void onFailure(String tag, Exception e) {
		initRootLayout();
		emptyView.showLoadError();
	}
	
	@Override
	public void onRefresh() {
		refreshing = true;
		loadPage(false, "");
	}

	@Override
	public void onClick(View v) {
		onRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_index_layout);
		initViews();

		// 适配器
		adapter = new RemindAdapter(this);
		listView.setAdapter(adapter);
		emptyView.setAdapter(adapter);
		requestQueue = g.a().b();
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RemindData item = (RemindData) parent
				.getItemAtPosition(position);
		// Opens the detail for the say_id of the tapped row, passing false.
		IntentLauncher.openDetail(RemindActivity.this, item.getSay_id(),
				false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// getCount includes the footer: with 10 rows the count is 11, so loading starts when
			// the list is idle and position 10, the footer, is the last one visible.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)
					&& hasMore && !loadingMore) {
				loadingMore = true;
				loadingView.setVisibility(View.VISIBLE);
				loadPage(true, lastId);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
