/*
 * Lists reminders with pull-to-refresh and load-more paging. onCreate first fills the adapter from
 * the "remind.data" cache, then calls onRefresh, which asks for the first page with an empty
 * lastId. Scrolling to the end asks for the next page, using the id of the last item appended as
 * the cursor. Each response goes to a RemindLoadCallback built on this activity; appendReminds and
 * finishRefresh are the package-visible methods that update the list and the refresh state.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.RemindAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.RemindData;
import com.briviza.mobile.weiquan.request.RemindRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

/**
 * 提醒列表页
 */
public class RemindActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, OnRefreshListener {

	private PullToRefreshListView refreshListView;
	private ListView listView;
	View loadingView;
	EmptyView emptyView;
	/**
	 * Set by onRefresh; finishRefresh completes the pull-to-refresh header only while it is set,
	 * then clears it.
	 */
	boolean isLoadingMore; // 标记是否是由刷新获取数据
	/**
	 * Gates load-more: it is cleared before each next-page request, so another idle scroll at the
	 * end cannot send a second request while the first is pending.
	 */
	boolean hasMore; // 滚动到底是否需要加载更多

	/**
	 * Id of the last item appended; it stays empty until a non-empty page arrives and is sent with
	 * load-more requests.
	 */
	private String lastId = "";

	private com.android.volley.b.l requestQueue;
	private UIToolBar toolBar;
	RemindAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_message_layout);
		initViews();

		@SuppressWarnings("unchecked")
		List<RemindData> reminds = (List<RemindData>) ViewUtil
				.readCache("remind.data");
		adapter = new RemindAdapter(this);
		// Cached reminders are shown while the first request is still pending.
		adapter.setItems(reminds);
		listView.setAdapter(adapter);
		emptyView.setAdapter(adapter);
		requestQueue = f.a().b();
		onRefresh();
	}

	private void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());

		refreshListView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		listView = (ListView) refreshListView.getRefreshableView();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);

		refreshListView.setOnRefreshListener(this);
		// Pull-to-refresh stays off until appendReminds receives a non-empty page.
		refreshListView.setPullToRefreshEnabled(false);

		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);

		View footerView = View.inflate(this, R.layout.weiquan_loading_layout,
				null);
		loadingView = footerView.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		// The footer is not selectable and holds the indicator shown only during load-more; it is
		// added before setAdapter runs in onCreate, which older ListView versions require.
		listView.addFooterView(footerView, null, false);
	}

	@Override
	public void onRefresh() {
		isLoadingMore = true;
		// isAdd false with an empty lastId asks for the first page.
		loadReminds(false, "");
	}

	@Override
	public void onClick(View v) {
		onRefresh();
	}

	private void loadReminds(boolean isAdd, String lastId) {
		emptyView.showLoading();

		final String userId = AppContext.getInstance().getUserId();
		RemindRequest request = new RemindRequest(userId, isAdd, lastId);
		requestQueue.a(request, new RemindLoadCallback(this));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer counts in getCount, so the last position is the footer row: with 20 reminders
		// getCount is 21 and the check passes once position 20 is visible.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& hasMore) {
			hasMore = false;
			loadingView.setVisibility(View.VISIBLE);
			loadReminds(true, lastId);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	final void finishRefresh() {
		if (isLoadingMore) {
			isLoadingMore = false;
			refreshListView.onRefreshComplete();
		}
	}

	final void appendReminds(List<RemindData> item) {
		// A null or empty page calls showEmpty and leaves lastId unchanged.
		if (item != null && item.size() > 0) {
			adapter.addItems(item);
			adapter.notifyDataSetChanged();
			refreshListView.setPullToRefreshEnabled(true);
			emptyView.showContent();
			// The last item's id becomes the cursor for the next load-more request.
			lastId = item.get(item.size() - 1).getId();
		} else {
			emptyView.showEmpty();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		RemindData item = (RemindData) parent.getItemAtPosition(position);
		// The footer row was added as not selectable, so every clicked row here is a reminder.
		ViewUtil.openSayDetail(this, item.getSay_id(), false);
	}

}
