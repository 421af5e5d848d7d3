/*
 * Shows the user's points history as a paged pull list. onCreate wires the views and calls
 * onRefresh, which sets page 1 and calls loadScores; replies arrive in onSuccess or onFailure.
 * When scrolling stops on the last row and the server has not marked the list finished, the next
 * page is asked for. The loading flag keeps a second scroll from sending a page while one is in
 * flight, and a failed page is stepped back so it is asked for again.
 */
package com.briviza.mobile.weiquan.find;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.ScoreAdapter;
import com.briviza.mobile.weiquan.api2.CommentRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragmentActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * @ClassName: DiscoverScoreActivity
 * @Description: 积分明细. Paged; the next page loads when the list stops at its last row.
 */
public class DiscoverScoreActivity extends BaseFragmentActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, ResultListener, RefreshListener {

	private PullToRefreshListView refreshView;
	private EmptyView emptyView;
	private ScoreAdapter adapter;
	private m requestQueue;

	/**
	 * Page of the request in flight or last loaded; onRefresh sets it to 1 and only
	 * onScrollStateChanged raises it.
	 */
	private int currentPage = 1;
	/** Set from the server's end flag. */
	private boolean hasMore;
	/**
	 * True from loadScores until either reply, which blocks further page requests.
	 */
	private boolean loading;

	private void loadScores() {
		loading = true;
		// A spinner appears only when there are no rows yet, so paging keeps the list visible.
		emptyView.showLoadingIfEmpty();
		// CommentRequest is the integralList request: (userId, type, page, tag).
		requestQueue.a(new CommentRequest(AppContext.getInstance().getUserId(), "0",
				"" + currentPage, requestTag), new UserScoreTask(requestTag, this));
	}

	@Override
	public void onSuccess(String tag, Result result) {
		loading = false;
		refreshView.onRefreshComplete();
		if (result.isSuccess()) {
			// A page 1 with the finished flag set leaves hasMore false, so no scroll will ask for
			// page 2.
			hasMore = !result.isFinished();
			// Page 1 replaces the rows, later pages are appended.
			if (currentPage == 1) {
				adapter.clearItems();
			}
			adapter.addAllItems((List) result.getData());
			adapter.notifyDataSetChanged();
			emptyView.onLoadEmpty();
		} else {
			emptyView.onLoadError();
		}
	}

	@Override
	public void onFailure(String tag, Exception e) {
		loading = false;
		refreshView.onRefreshComplete();
		// The failed page is asked for again on the next scroll.
		if (currentPage > 1) {
			currentPage--;
		}
		emptyView.onLoadError();
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadScores();
	}

	/** Empty and error taps reload the first page. */
	@Override
	public void onClick(View v) {
		onRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_index_layout);
		setTitle("积分明细");
		refreshView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		refreshView.setOnRefreshListener(this);
		ListView listView = refreshView.getRefreshableView();
		listView.setOnScrollListener(this);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);

		adapter = new ScoreAdapter(this);
		listView.setAdapter(adapter);
		emptyView.setAdapter(adapter);
		// The queue must be set before onRefresh, which sends the first request.
		requestQueue = com.android.volley.b.g.a().b();
		onRefresh();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount counts every row, so with 20 rows the next page loads only when the last
		// visible position is 19.
		if (scrollState == SCROLL_STATE_IDLE && hasMore && !loading
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// Raised before the request; a failed page 3 is stepped back, leaving currentPage at
			// 2.
			currentPage++;
			loadScores();
		}
	}
}
