/*
 * ListView backed by its own RadioItemAdapter; it loads DiscoverMoneyItem options and measures to
 * the full height of its content.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.briviza.mobile.weiquan.find.model.DiscoverMoneyItem;

import java.util.ArrayList;

public class UIRadioListView extends ListView {

	private LayoutInflater inflater;
	private RadioItemAdapter adapter;
	
	public UIRadioListView(Context context) {
		this(context, null);
	}
	
	public UIRadioListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		adapter = new RadioItemAdapter(this, context);
		setAdapter(adapter);
	}
	
	public void setItems(ArrayList<DiscoverMoneyItem> items) {
		if (adapter == null || items == null) {
			return;
		}
		adapter.setItems(items);
		if (!items.isEmpty()) {
			// The first option starts selected after each load.
			adapter.selectByGid(items.get(0).getGid());
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a very large size makes the list measure every row, so it can sit
		// inside a scrolling parent without scrolling itself; the shift keeps the size within the
		// spec's size bits.
		int height = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, height);
	}
	
}
