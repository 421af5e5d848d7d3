/*
 * Payment success screen that stays hidden until setInfo receives data. setInfo shows the view,
 * applies a non-empty title and description, and then rebuilds the detail rows, one inflated
 * key/value row per item. The action button finishes the hosting activity through
 * FinishClickListener.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.find.model.DiscoverSuccesInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverSuccesItem;

import java.util.ArrayList;

public class UISuccesView extends FrameLayout  {

	private TextView titleText, explanText;
	private LinearLayout contentLayout;
	private Button actionButton;
	
	public UISuccesView(Context context) {
		this(context, null);
	}
	
	public UISuccesView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UISuccesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		View view = View.inflate(getContext(), R.layout.discover_succes_layout, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.succes_content_layout);
		titleText = (TextView) view.findViewById(R.id.succes_title);
		explanText = (TextView) view.findViewById(R.id.succes_explan);
		actionButton = (Button) view.findViewById(R.id.succes_btn);
		actionButton.setOnClickListener(new FinishClickListener(this));
		addView(view);
		// Starts hidden, and only setInfo makes it visible.
		setVisibility(View.GONE);
	}

	private void fillItems(DiscoverSuccesInfo info) {
		ArrayList<DiscoverSuccesItem> list = info.getData();
		// A null list keeps any rows from an earlier call.
		if (list == null) {
			return;
		}
		
		// Old rows are removed first, so repeated calls don't stack entries.
		contentLayout.removeAllViews();
		
		for (DiscoverSuccesItem item : list) {
			// A row is inflated fresh for each item, and an empty list leaves the content area
			// empty.
			View view = View.inflate(getContext(), R.layout.discover_succes_item_layout, null);
			TextView nameText = (TextView) view.findViewById(R.id.succes_name);
			TextView contentText = (TextView) view.findViewById(R.id.succes_content);
			nameText.setText(item.getKey());
			contentText.setText(item.getValue());
			contentLayout.addView(view);
		}
	}
	
	/** 支付成功信息布局 */
	public void setInfo(DiscoverSuccesInfo info) {
		// Null info leaves the view as it was, hidden if setInfo was never called with data.
		if (null == info) {
			return;
		}
		setVisibility(View.VISIBLE);
		// An empty title or description keeps whatever text is already shown, such as the layout's
		// default.
		if (!TextUtils.isEmpty(info.getTitle())) {
			titleText.setText(info.getTitle());
		}
		if (!TextUtils.isEmpty(info.getDesc())) {
			explanText.setText(info.getDesc());
		}
		
		fillItems(info);
	}
}
