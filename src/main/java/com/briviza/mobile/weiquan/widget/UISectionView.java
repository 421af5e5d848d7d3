/*
 * Draws a list section header that is either a title row with an optional more link or a plain
 * divider. setTitleOrDivider clears this view and inflates whichever one fits. showTitle then
 * fills in the title row's text, background, padding and more-link listener. The load-more
 * listener is read when a title is shown, so set it before setTitle.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.DensityUtil;

public class UISectionView extends FrameLayout {
  private Context context;
  private View.OnClickListener loadMoreListener;

  public UISectionView(Context context) {
    this(context, null);
  }

  public UISectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  private void showDivider() {
    View.inflate(context, R.layout.weiquan_homepage_list_item_divide_view, this);
  }

  private void showTitle(CharSequence text, boolean showMore) {
    int padding = DensityUtil.dip2px(context, 8);
    View.inflate(context, R.layout.weiquan_homepage_list_item_title_view, this);
    // inflate returns this view; the background and padding belong to the title row it added
    View view = getChildAt(0);
    TextView textView = (TextView) findViewById(android.R.id.text1);
    TextView moreView = (TextView) findViewById(R.id.item_more);
    moreView.setOnClickListener(loadMoreListener);
    textView.setText(text);
    // The more link gets the listener even when hidden; only showMore decides whether it can be
    // seen and clicked.
    moreView.setVisibility(showMore ? VISIBLE : GONE);
    view.setBackgroundColor(Color.parseColor("#F6F6F6"));
    // Padding of 8dp goes on the top, right and bottom; the left edge gets none.
    view.setPadding(0, padding, padding, padding);
  }

  public void setTitle(CharSequence title, boolean showMore) {
    // Never hides the view; a null or empty title here yields a divider.
    setTitleOrDivider(false, title, showMore);
  }

  /**
   * gone hides the view; otherwise it shows again, in place of what a recycled row showed. An
   * empty title shows a divider instead.
   */
  public void setTitleOrDivider(boolean gone, CharSequence title, boolean showMore) {
    if (gone) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      removeAllViews();
      if (TextUtils.isEmpty(title)) {
        showDivider();
      } else {
        showTitle(title, showMore);
      }
    }
  }

  public void setOnLoadMoreListener(OnClickListener listener) {
    this.loadMoreListener = listener;
  }
}
