/*
 * TextView whose text follows a three-value state; XListView reads the package-private state field
 * to decide whether a tap may load and whether a reset is due.
 */
package com.briviza.mobile.weiquan.emall.widget.listview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The footer row of an XListView: "load more", "loading" or "no more".
 */
public class XListViewFooter extends TextView {
	static final int STATE_NORMAL = 0;
	static final int STATE_LOADING = 1;
	static final int STATE_NO_MORE = 2;

	int state = STATE_NORMAL;

	public XListViewFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		setState(STATE_NORMAL);
	}

	/**
	 * The text depends only on the state; any unknown value shows the load-more text.
	 */
	void setState(int state) {
		this.state = state;
		if (state == STATE_LOADING) {
			setText("正在加载…");
		} else if (state == STATE_NO_MORE) {
			setText("没有更多了");
		} else {
			setText("查看更多");
		}
	}

	/** Back to "load more". */
	public void reset() {
		setState(STATE_NORMAL);
	}

	public void showNoMore() {
		setState(STATE_NO_MORE);
	}
}
