/*
 * Lists item titles as a vertical stack of clickable rows. setData inflates one row per model,
 * puts the title in text1 and binds a QuanItemClickListener for that model. It can also append a
 * divider row at the end.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

public class UISayDataView extends LinearLayout {
  private LayoutInflater inflater;

  public UISayDataView(Context context) {
    this(context, null);
  }

  public UISayDataView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    inflater = LayoutInflater.from(context);
  }

  private View createItemView(QuanItemModel model) {
    View view =
        inflater.inflate(R.layout.weiquan_saylist_header_item_view, this, false);
    TextView textView = (TextView) view.findViewById(android.R.id.text1);
    textView.setText(model.getTitle());
    view.setOnClickListener(new QuanItemClickListener(this, model));
    return view;
  }

  public void setData(List<QuanItemModel> items, boolean addPadding) {
    // An empty or null list hides the view but keeps the rows from an earlier call.
    if (items == null || items.size() <= 0) {
      setVisibility(GONE);
      return;
    }

    removeAllViews();
    setVisibility(VISIBLE);
    for (QuanItemModel model : items) {
      View view = createItemView(model);
      addView(view);
    }
    // When addPadding is true, the divider goes after the last row, so three models produce four
    // children.
    if (addPadding) {
      View view = inflater
          .inflate(R.layout.weiquan_homepage_list_item_divide_view, this, false);
      addView(view);
    }
  }
}
