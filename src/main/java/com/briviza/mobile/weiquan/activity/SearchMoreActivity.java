/*
 * Shows one paged list of search results whose kind comes from the "stp" extra: type "2" lists
 * quan items through QuanListAdapter5, and any other type lists say items through
 * QuanListAdapter3. The "word" extra serves as both the screen title and the search keyword.
 * onRefresh resets page to 1 and sets isRefreshing, and a scroll to the end increments page;
 * either path then runs loadPage, which sends a SubmitRequest through a SearchResultTask that is
 * given this activity as its listener. showResult clears the adapter first while isRefreshing is
 * set, so finishRefresh has to run after it.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.b.g;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter3;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter5;
import com.briviza.mobile.weiquan.api2.SubmitRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.bean.QuanResult;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

public class SearchMoreActivity extends SwipeBackActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		ResultListener, RefreshListener {
	
	private ListView listView;
	EmptyView emptyView;
	private PullToRefreshListView refreshListView;
	private QuanListAdapter5 quanAdapter;
	private QuanListAdapter3 sayAdapter;

	/**
	 * Both come from the intent; title is also sent as the search word and passed to the adapter
	 * as keyword or topic id.
	 */
	private String type, title;
	private boolean hasMore, isRefreshing;
	private View loadingView;
	/**
	 * 1-based page number, which loadPage sends as a string.
	 */
	private int page = 1;

	final void showResult(QuanResult result) {
		if (isQuanType()) {
			// The end flag of the list kind being shown decides hasMore: with isQuan_end true,
			// hasMore is false and scrolling to the end stops loading.
			hasMore = !result.isQuan_end();
			// On a refresh the old rows are removed first, so page 1 replaces the list instead of
			// extending it.
			if (isRefreshing) {
				quanAdapter.clearItems();
			}
			quanAdapter.appendItems(result.getQuanList());
			quanAdapter.notifyDataSetChanged();
			emptyView.showContent();
		} else {
			hasMore = !result.isSay_end();
			if (isRefreshing) {
				sayAdapter.clearItems();
			}
			sayAdapter.addAllItems(result.getSayList());
			sayAdapter.notifyDataSetChanged();
			emptyView.showContent();
		}

		// Hides the load-more footer for both list kinds.
		loadingView.setVisibility(View.GONE);
	}

	private boolean isQuanType() {
		// Only the exact string "2" selects the quan list; null or any other value gives the say
		// list.
		return "2".equals(type);
	}

	private void initViews() {
		setTitle(title);

		refreshListView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		listView = (ListView) refreshListView.getRefreshableView();

		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);

		refreshListView.setOnRefreshListener(this);
		refreshListView.setPullToRefreshEnabled(false);

		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);

		View footerView = View.inflate(this, R.layout.weiquan_loading_layout,
				null);
		loadingView = footerView.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		// Not selectable, so the footer row never reaches onItemClick; it is added before the
		// adapter is set below.
		listView.addFooterView(footerView, null, false);

		if (isQuanType()) {
			quanAdapter = new QuanListAdapter5(this);
			quanAdapter.setKeyword(title);
			listView.setAdapter(quanAdapter);
			emptyView.setAdapter(quanAdapter);
		} else {
			sayAdapter = new QuanListAdapter3(this);
			sayAdapter.setTopicId(title);
			listView.setAdapter(sayAdapter);
			emptyView.setAdapter(sayAdapter);
		}
	}

	@Override
	public void onRefresh() {
		// Reset to 1, so the first load, a pull-to-refresh and the retries from onClick all ask
		// for page 1.
		page = 1;
		isRefreshing = true;
		loadPage();
	}

	@Override
	public void onClick(View v) {
		// Clicks here come only from the error and empty views, and both retry from page 1.
		onRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_message_layout);

		Intent intent = getIntent();
		type = intent.getStringExtra("stp");
		title = intent.getStringExtra("word");
		initViews();
		// The first load runs as a refresh, so isRefreshing is set even though the adapter is
		// still empty.
		onRefresh();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer counts in getCount: 10 result rows give getCount 11, and the check passes
		// when position 10, the footer, is visible.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& hasMore) {
			// The page is bumped before the request and rolled back if the load fails.
			page++;
			loadingView.setVisibility(View.VISIBLE);
			loadPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	private void loadPage() {
		// Runs for load-more requests as well as for page 1.
		emptyView.showLoading();

		final String userId = AppContext.getInstance().getUserId();
		SubmitRequest request = new SubmitRequest(userId, title, type,
				page + "");
		g.a().b()
				.a(request, new SearchResultTask("", this));
	}

	@Override
	public void onSuccess(String tag, Result result) {
		// A successful result must carry a QuanResult, because its data is cast without a check.
		if (result.isSuccess()) {
			showResult((QuanResult) result.getData());
		} else {
			// A next page that failed is asked for again on the next scroll to the end.
			if (page > 1) {
				page--;
			}
			loadingView.setVisibility(View.GONE);
			emptyView.showLoadError();
		}
		// Cleared after showResult, which reads it to replace the list on a refresh.
		finishRefresh();
	}

	@Override
	public void onFailure(String tag, Exception e) {
		// Page 1 is never decremented, so a failed refresh retries page 1; a failed page 3 sets
		// page back to 2, and the next scroll asks for 3 again.
		if (page > 1) {
			page--;
		}
		finishRefresh();
		loadingView.setVisibility(View.GONE);
		emptyView.showLoadError();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Either adapter kind may be in use, so the row type decides whether a quan list or a
		// detail page opens.
		Object object = parent.getItemAtPosition(position);
		if (object instanceof QuanModel) {// 圈子
			IntentLauncher.openQuanList(this, ((QuanModel) object).getQuan_id());
		} else if (object instanceof QuanItemModel) {
			IntentLauncher.openDetail(this, ((QuanItemModel) object).getId(), false);
		}
	}

	/**
	 * Completes the pull-to-refresh header only after a refresh, then clears the flag so later
	 * pages are appended instead of replacing the list.
	 */
	final void finishRefresh() {
		if (isRefreshing) {
			isRefreshing = false;
			refreshListView.onRefreshComplete();
		}
	}
}
