/*
 * Builds a horizontal row of radio-button tabs. addTab inflates a button with a title, a top icon,
 * an integer tag and a generated id. The group calls this widget whenever a button's checked state
 * changes, and only a newly checked button notifies the TabItemChangedListener, passing its tag.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.ViewIdGenerator;

public class UITabWidget extends RadioGroup implements CompoundButton.OnCheckedChangeListener {
  private LayoutInflater inflater;
  private TabItemChangedListener itemChangedListener;

  public UITabWidget(Context context) {
    this(context, null);
  }

  public UITabWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    this.setOrientation(HORIZONTAL);
    inflater = LayoutInflater.from(context);
  }

  public void addTab(int checkIconRid, int titleRid, int tag) {
    RadioButton radioButton =
        (RadioButton) inflater.inflate(R.layout.weiquan_tab_widget_layout, this, false);
    radioButton.setText(titleRid);
    radioButton.setTag(tag);
    // RadioGroup.check works by id, so each tab needs a distinct id for setChecked to select it.
    radioButton.setId(ViewIdGenerator.generateViewId());
    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, checkIconRid, 0, 0);
    radioButton.setOnCheckedChangeListener(this);
    addView(radioButton);
  }

  public void setTabChecked(int position, boolean checked) {
    // Sets the button directly rather than through check(), taking position as the child index in
    // the order tabs were added.
    RadioButton radioButton = (RadioButton) getChildAt(position);
    radioButton.setChecked(checked);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
    if (checked && itemChangedListener != null) {
      // The tag was stored as a boxed int, so its string form parses back to the same number.
      int action = Integer.parseInt(buttonView.getTag().toString());
      itemChangedListener.onTabChanged(action);
    }
  }

  /**
   * The argument is used as a child index, not matched against tags, so it picks the intended tab
   * only when tags equal insertion positions.
   */
  public void setChecked(int tag) {
    RadioButton radioButton = (RadioButton) getChildAt(tag);
    check(radioButton.getId());
  }

  public void setOnItemChangedListener(TabItemChangedListener listener) {
    this.itemChangedListener = listener;
  }
}
