/*
 * Lists the current user's quans in a pull-to-refresh list, starting from the "user_quan.data"
 * cache and then from UserQuanRequest pages. onCreate builds the views and calls onRefresh, which
 * resets to page 1 and sends a request whose UserQuanResponseListener gets this activity. That
 * listener can reach the package-visible showQuans, stopRefresh and flags. Taps on the empty
 * view's error or empty state retry the first page, and an idle scroll to the list end while
 * isLoading is set fetches the next page.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.UserQuanAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.request.UserQuanRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

public class UserQuanActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, OnRefreshListener {
	/**
	 * Page number sent as a string, starting at 1; onRefresh resets it and each end-of-list load
	 * adds one.
	 */
	private int page = 1;
	private UIToolBar toolBar;
	private ListView listView;
	EmptyView emptyView;
	private PullToRefreshListView refreshList;
	View loadingView;
	UserQuanAdapter quanAdapter;

	boolean isRefreshing;
	boolean isLoading;

	/**
	 * A non-empty page is appended and enables pull-to-refresh; a null or empty reply shows the
	 * empty state only on page 1, so an empty later page keeps the rows already listed.
	 */
	final void showQuans(List<QuanModel> items) {
		if (items != null && items.size() > 0) {
			quanAdapter.addItems(items);
			quanAdapter.notifyDataSetChanged();
			refreshList.setPullToRefreshEnabled(true);
			emptyView.showContent();
		} else if (page == 1) {
			emptyView.showEmpty();
		}
	}

	private void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());
		refreshList = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		listView = (ListView) refreshList.getRefreshableView();
		// A zero divider height removes the dividers between quan rows.
		listView.setDividerHeight(0);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		refreshList.setOnRefreshListener(this);
		refreshList.setPullToRefreshEnabled(false);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);
		View footerView = View.inflate(UserQuanActivity.this, R.layout.weiquan_loading_layout, null);
		loadingView = footerView.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		// Non-selectable footer: taps on the loading row do not reach onItemClick.
		listView.addFooterView(footerView, null, false);
		// The cast is unchecked; whatever the cache holds must be a List of QuanModel.
		List<QuanModel> items = (List<QuanModel>) ViewUtil.readCache("user_quan.data");
		quanAdapter = new UserQuanAdapter(UserQuanActivity.this);
		quanAdapter.setItems(items);
		listView.setAdapter(quanAdapter);
		emptyView.setAdapter(quanAdapter);

	}

	private void requestQuans() {
		// Runs for both refreshes and next-page loads.
		emptyView.showLoading();
		String userId = AppContext.getInstance().getUserId();
		l requestQueue = f.a().b();
		UserQuanRequest request = new UserQuanRequest(userId, page + "");
		requestQueue.a(request, new UserQuanResponseListener(this));
	}

	/**
	 * Guarded by isRefreshing, so only a refresh started by onRefresh is completed.
	 */
	final void stopRefresh() {
		if (isRefreshing) {
			isRefreshing = false;
			refreshList.onRefreshComplete();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		isRefreshing = true;
		requestQuans();
	}

	@Override
	public void onClick(View v) {
		// Error and empty taps both retry from page 1.
		onRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_message_layout);
		initViews();
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QuanModel quanModel = (QuanModel) parent.getItemAtPosition(position);
		// The quan is opened by its quan id.
		ViewUtil.openQuan(this, quanModel.getQuan_id());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (isLoading) {
				page++;
				// Reset before the request, so repeated idle events at the end trigger only one
				// load.
				isLoading = false;
				loadingView.setVisibility(View.VISIBLE);
				requestQuans();
			}
		}
	}
}
