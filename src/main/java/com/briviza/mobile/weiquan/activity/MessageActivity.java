package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MessageAdapter;
import com.briviza.mobile.weiquan.api2.QueryRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.MessageData;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * Paged message list; tapping a conversation opens a chat with that friend.
 */
public class MessageActivity extends SwipeBackActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, ResultListener, RefreshListener {

	private PullToRefreshListView refreshListView;
	private ListView listView;
	EmptyView emptyView;
	View loadingView;
	private m requestQueue;
	MessageAdapter messageAdapter;

	private int currentPage = 1;
	/**
	 * Set from the server's end flag in onSuccess.
	 */
	boolean hasMore;
	boolean refreshPending;

	/**
	 * Pages are appended; a refresh to page 1 clears the rows already shown, including the cached
	 * ones, in onSuccess.
	 */
	final void onMessagesLoaded(List<MessageData> datas) {
		if (datas == null || datas.size() == 0) {
			emptyView.onLoadEmpty();
		} else {
			messageAdapter.addAllItems(datas);
			messageAdapter.notifyDataSetChanged();
			refreshListView.setPullToRefreshEnabled(true);
			emptyView.showContent();
		}
	}

	private void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		refreshListView.setPullToRefreshEnabled(false);
		listView = (ListView) refreshListView.getRefreshableView();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		refreshListView.setOnRefreshListener(this);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);

		View loadingLayout = View.inflate(this, R.layout.weiquan_loading_layout, null);
		loadingView = loadingLayout.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		listView.addFooterView(loadingLayout, null, false);
	}

	private void loadMessages() {
		emptyView.showLoading();
		String clientId = AppContext.getInstance().getUserId();
		QueryRequest request = new QueryRequest(clientId, "" + currentPage);
		requestQueue.a(request, new MessageTask("", this));
	}

	@Override
	public void onSuccess(String tag, Result result) {
		if (result.isSuccess()) {
			hasMore = !result.isFinished();
			if (refreshPending) {
				messageAdapter.clearItems();
			}
			List<MessageData> datas = (List<MessageData>) result.getData();
			onMessagesLoaded(datas);
			if (currentPage == 1) {
				AppUtils.saveObject("message.data", datas);
			}
		} else {
			emptyView.showLoadError();
		}
		loadingView.setVisibility(View.GONE);
		stopRefresh();
	}

	@Override
	public void onFailure(String tag, Exception e) {
		loadingView.setVisibility(View.GONE);
		stopRefresh();
		emptyView.showLoadError();
	}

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
		loadMessages();
	}

	/**
	 * Every click, such as on the empty or error view, reloads the current page.
	 */
	@Override
	public void onClick(View view) {
		loadMessages();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_message_layout);
		initViews();
		List<MessageData> messages = (List<MessageData>) AppUtils.loadObject("message.data");
		// The adapter is built in onCreate, after initViews, so the footer is already added before
		// setAdapter.
		messageAdapter = new MessageAdapter(this);
		messageAdapter.replaceItems(messages);
		listView.setAdapter(messageAdapter);
		emptyView.setAdapter(messageAdapter);
		// The queue must be set before onRefresh, which sends the first request.
		requestQueue = g.a().b();
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final MessageData messageData = (MessageData) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("friend_user_id", messageData.getFriend_user_id());
		intent.putExtra("friend_nick_name", messageData.getFriend_nick_name());
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list stops at its last row
		if (scrollState == SCROLL_STATE_IDLE) {
			// Unlike the market screens, the spinner is not hidden here when there are no more
			// pages.
			if (view.getLastVisiblePosition() == view.getCount() - 1 && hasMore) {
				currentPage++;
				loadingView.setVisibility(View.VISIBLE);
				loadMessages();
			}
		}
	}
}
