package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MessageAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.MessageData;
import com.briviza.mobile.weiquan.request.MessageRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

/**
 * Paged message list; tapping a conversation opens a chat with that friend.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, OnRefreshListener {

	private UIToolBar toolBar;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	EmptyView emptyView;
	View loadingView;
	private l requestQueue;
	MessageAdapter messageAdapter;

	private int currentPage = 1;
	/**
	 * Not set in this class; paging past page 1 depends on whoever sets it.
	 */
	boolean hasMore;
	boolean refreshPending;

	/**
	 * Pages are appended with addData, so a refresh to page 1 adds to rows already shown,
	 * including the cached ones.
	 */
	final void onMessagesLoaded(List<MessageData> datas) {
		if (datas == null || datas.size() == 0) {
			emptyView.showEmpty();
		} else {
			messageAdapter.addData(datas);
			messageAdapter.notifyDataSetChanged();
			refreshListView.setPullToRefreshEnabled(true);
			emptyView.showContent();
		}
	}

	private void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());
		refreshListView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		refreshListView.setPullToRefreshEnabled(false);
		listView = refreshListView.getRefreshableView();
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
		String clientId = AppContext.getInstance().getToken();
		MessageRequest request = new MessageRequest(clientId, "" + currentPage);
		requestQueue.a(request, new MessageListListener(this));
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
		List<MessageData> messages = ViewUtil.getCache("message.data");
		// The adapter is built in onCreate, after initViews, so the footer is already added before
		// setAdapter.
		messageAdapter = new MessageAdapter(this);
		messageAdapter.setData(messages);
		listView.setAdapter(messageAdapter);
		emptyView.setAdapter(messageAdapter);
		// The queue must be set before onRefresh, which sends the first request.
		requestQueue = f.a().b();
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
