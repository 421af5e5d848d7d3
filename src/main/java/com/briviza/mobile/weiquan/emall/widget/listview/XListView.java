/*
 * ListView that adds a refresh header and a tap-to-load footer, both wrapped in FrameLayouts and
 * attached with the first adapter. dispatchTouchEvent records where a touch starts, onTouchEvent
 * compares the drag with 60dp and calls onRefresh on release, and a footer tap calls onLoadMore.
 * The caller must end each round with stopRefresh or stopLoadMore, or further pulls and taps are
 * ignored.
 */
package com.briviza.mobile.weiquan.emall.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down-to-refresh (a pull of 60dp at the top of the list) and a footer that
 * loads the next page when tapped.
 */
public class XListView extends ListView implements View.OnClickListener {

	public XListViewFooter footerView;
	private FrameLayout headerLayout;
	private FrameLayout footerLayout;
	private TextView headerText;
	private XListViewListener listener;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private String refreshTime;
	/**
	 * -1 means no touch in progress; move and up events act only after a down was recorded.
	 */
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerLayout = new FrameLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		int padding = dp(12);
		headerText.setPadding(padding, padding, padding, padding);
		headerText.setVisibility(View.GONE);
		headerLayout.addView(headerText, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		footerView = new XListViewFooter(context);
		footerView.setOnClickListener(this);
		footerView.setVisibility(View.GONE);
		// Header and footer rows sit in a wrapper, so a hidden one takes no height in the list.
		footerLayout = new FrameLayout(context);
		footerLayout.addView(footerView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Header and footer are added once, before the adapter as ListView requires on old releases.
		if (getHeaderViewsCount() == 0) {
			addHeaderView(headerLayout, null, false);
			addFooterView(footerLayout, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/** Shows the footer, so the next page can be asked for, or hides it. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Enabling again puts the footer back to "load more", even from the no-more state.
		if (enable) {
			footerView.reset();
		}
	}

	/** The text shown as the last refresh time on the next pull. */
	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		// Only a loading footer is reset, so a footer switched to no-more keeps that state.
		if (footerView.state == XListViewFooter.STATE_LOADING) {
			footerView.reset();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the normal state starts a load, so repeated taps while loading, or on no-more, do
		// nothing.
		if (pullLoadEnable && footerView.state == XListViewFooter.STATE_NORMAL && listener != null) {
			footerView.setState(XListViewFooter.STATE_LOADING);
			listener.onLoadMore();
		}
	}

	private boolean atTop() {
		// An empty list counts as at the top; otherwise the first row must be fully shown, its top
		// edge not above the padding.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A pull mostly starts on a row, which takes the down event before onTouchEvent sees it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Threshold example: at density 3, dp(60) is 180px, so a drag of 200px from the down
			// point shows the release hint.
			if (downY >= 0 && !refreshing && atTop() && ev.getY() - downY > dp(60)) {
				headerText.setVisibility(View.VISIBLE);
				headerText.setText(refreshTime == null ? "松开刷新" : "松开刷新，上次更新：" + refreshTime);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !refreshing && atTop() && ev.getY() - downY > dp(60)) {
				// Set before the listener is called, so no second refresh starts until stopRefresh
				// clears it.
				refreshing = true;
				headerText.setVisibility(View.VISIBLE);
				headerText.setText("正在刷新…");
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				// A short pull hides the hint again, while a running refresh keeps its text.
				headerText.setVisibility(View.GONE);
			}
			downY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing) {
				headerText.setVisibility(View.GONE);
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
