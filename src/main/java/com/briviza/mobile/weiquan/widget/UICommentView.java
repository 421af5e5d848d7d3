/*
 * Shows comments in a vertical column driven by a CommentAdapter. setDataList hands the list to
 * the adapter and notifies it; the registered CommentDataObserver then calls refresh, which
 * rebuilds every row and re-adds the more row last. The more row starts hidden and is toggled with
 * setLoadMore; its click listener is supplied from outside.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.CommentAdapter;
import com.briviza.mobile.weiquan.bean.CommentModel;

import java.util.List;

/**
 * Comment rows built by a CommentAdapter, stacked in a column with a "more" row (id
 * item_more_comment) below them. Any data change rebuilds the rows.
 */
public class UICommentView extends LinearLayout {
  private CommentAdapter adapter;
  private TextView moreView;

  public UICommentView(Context context) {
    this(context, null);
  }

  public UICommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    adapter = new CommentAdapter(context);
    adapter.registerDataSetObserver(new CommentDataObserver(this));
    moreView = new TextView(context);
    moreView.setId(R.id.item_more_comment);
    moreView.setText("查看更多评论");
    moreView.setGravity(Gravity.CENTER);
    moreView.setVisibility(GONE);
    addView(moreView);
  }

  public void setDataList(List<CommentModel> comments) {
    adapter.setComments(comments);
    adapter.notifyDataSetChanged();
  }

  public void setLoadMore(boolean loadMore) {
    moreView.setVisibility(loadMore ? VISIBLE : GONE);
  }

  public void setOnClickMoreListener(OnClickListener l) {
    moreView.setOnClickListener(l);
  }

  /**
   * Called by CommentDataObserver.
   */
  void refresh() {
    // removeAllViews also removes the more row, which is why it is added back at the end. Passing
    // null as convertView builds every row afresh with no reuse.
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      addView(adapter.getView(i, null, this));
    }
    addView(moreView);
  }
}
