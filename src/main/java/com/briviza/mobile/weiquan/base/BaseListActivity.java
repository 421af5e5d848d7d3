/*
 * Base for paged lists: onCreate wires the pull-to-refresh list, the empty view and a loading
 * footer. onRefresh restarts at page 1 and a scroll that stops on the footer moves to the next
 * page; both then call the subclass's loadData, and the page counter, refreshing flag and footer
 * visibility together decide what the reply or a failure undoes.
 */
package com.briviza.mobile.weiquan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

/**
 * 分页列表页面基类: 下拉刷新从第1页重新加载, 滚动到底部时加载下一页.
 * 子类在loadData里按getPage()发请求, 在onSuccess里先调用enableTranslucentStatus().
 */
public abstract class BaseListActivity extends SwipeBackActivity implements ResultListener,
		RefreshListener, AbsListView.OnScrollListener, View.OnClickListener {
	/** 当前请求是否为刷新(第1页); 加载下一页时置为false */
	protected boolean refreshing;
	private int page = 1;
	/**
	 * Starts false, so no next page is asked for until the subclass calls
	 * setLoadMoreEnabled(true).
	 */
	private boolean hasMore;
	private PullToRefreshListView refreshView;
	private ListView listView;
	private EmptyView emptyView;
	private View loadingView;

	/** 按getPage()请求数据 */
	public abstract void loadData();

	protected int getPage() {
		return page;
	}

	/** 返回列表, 子类给它设置Adapter */
	protected ListView initRootLayout() {
		return listView;
	}

	/** 返回空白/错误提示视图 */
	protected EmptyView bindViews() {
		return emptyView;
	}

	/** 上一页有数据时才继续加载下一页 */
	protected void setLoadMoreEnabled(boolean enabled) {
		hasMore = enabled;
	}

	/** 结束加载状态(下拉刷新头和底部加载条) */
	protected void enableTranslucentStatus() {
		if (refreshing) {
			refreshView.onRefreshComplete();
		}
		// The footer's visibility doubles as the in-flight flag for next-page loads, so it must be
		// hidden here or paging stops.
		loadingView.setVisibility(View.GONE);
	}

	private boolean isListEmpty() {
		ListAdapter adapter = listView.getAdapter();
		return adapter == null || adapter.isEmpty();
	}

	@Override
	public void onRefresh() {
		page = 1;
		refreshing = true;
		// The full-screen loading state shows only for an empty list; with rows present, the pull
		// header shows the progress instead.
		if (isListEmpty()) {
			emptyView.showLoading();
		}
		loadData();
	}

	@Override
	public void onFailure(String tag, Exception e) {
		// A failed next page undoes its increment: loading page 3 fails, page goes back to 2, and
		// the next scroll to the bottom asks for 3 again. A failed refresh keeps page 1.
		if (!refreshing && page > 1) {
			page--;
		}
		enableTranslucentStatus();
		if (isListEmpty()) {
			// Rows already shown stay after a failed next page; the error view appears only when
			// there is nothing to show.
			emptyView.showError();
		}
	}

	/** 错误提示被点击时重新加载 */
	@Override
	public void onClick(View v) {
		onRefresh();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page is asked for when scrolling stops on the footer row, unless the last page
		// was empty or a page is already loading.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& hasMore && loadingView.getVisibility() != View.VISIBLE) {
			// refreshing is cleared so enableTranslucentStatus leaves the pull header alone for
			// this load.
			page++;
			refreshing = false;
			loadingView.setVisibility(View.VISIBLE);
			loadData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_base_list_layout);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		refreshView = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		refreshView.setOnRefreshListener(this);
		listView = (ListView) refreshView.getRefreshableView();
		listView.setOnScrollListener(this);
		// The footer goes in before the subclass sets its adapter.
		View footer = View.inflate(this, R.layout.weiquan_loading_layout, null);
		loadingView = footer.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		// Not selectable, so tapping the footer does nothing; on older Android versions ListView
		// also throws if a footer is added after setAdapter.
		listView.addFooterView(footer, null, false);
	}
}
