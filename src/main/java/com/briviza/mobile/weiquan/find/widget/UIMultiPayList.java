/*
 * Payment amount picker with a tappable header that shows the chosen amount and its display price,
 * and an expandable UIRadioListView that lists the options. setData shows the first option in the
 * header and loads every option into the list. Clicking a row marks that option selected and
 * updates the header. Each header update stores the current item and then runs the optional
 * callback, so the host can read getCurDiscoverMoneyItem.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.find.callback.FindCallback;
import com.briviza.mobile.weiquan.find.model.DiscoverMoneyItem;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;

import java.util.ArrayList;

/**
 * 支付金额选择列表 radiolist
 */
public class UIMultiPayList extends LinearLayout implements AdapterView.OnItemClickListener {
	
	/** 价格区顶部layout */
	private RelativeLayout priceLayout;
	/** 展开型ListView */
	UIRadioListView radioList;
	/** 实际支付金额 */
	private TextView priceText;
	/** 优惠金额 */
	private TextView reductionPriceText;
	/** 顶部layout的箭头 */
	ImageView arrowsImage;
	
	/**
	 * Runs after every header update; when it is null, nobody is notified.
	 */
	private FindCallback callBack;
	
	/** 当前UIRadioListView的item选择 */
	private DiscoverMoneyItem curMoneyItem;
	
	public UIMultiPayList(Context context) {
		this(context, null);
	}
	
	public UIMultiPayList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		View view = View.inflate(getContext(), R.layout.discover_common_paylist_layout, null);
		priceLayout = (RelativeLayout) view.findViewById(R.id.discover_price_layout);
		// Tapping the header shows or hides the option list.
		priceLayout.setOnClickListener(new PayListToggleListener(this));;
		priceText = (TextView) view.findViewById(R.id.discover_price);
		reductionPriceText = (TextView) view.findViewById(R.id.discover_reduction_price);
		arrowsImage = (ImageView) view.findViewById(R.id.discover_num_arrows);
		radioList = (UIRadioListView) view.findViewById(R.id.discover_radiogroup);
		radioList.setOnItemClickListener(this);
		addView(view);
	}
	
	private void notifyCallBack() {
		if (callBack != null) {
			callBack.run();
		}
	}

	/** 顶部布局更新 */
	private void setPriceItemLayout(DiscoverMoneyItem item) {
		// A null item leaves the header, the current item and the callback untouched.
		if (null == item) {
			return;
		}
		
		setCurDiscoverMoneyItem(item);
		priceText.setText(item.getText());
		if (!TextUtils.isEmpty(item.getShowPrice())) {
			reductionPriceText.setVisibility(View.VISIBLE);
			reductionPriceText.setText(item.getShowPrice());
		} else {
			reductionPriceText.setVisibility(View.GONE);
		}
		// The callback runs last, so getCurDiscoverMoneyItem already returns the new item.
		notifyCallBack();
	}
	
	public DiscoverMoneyItem getCurDiscoverMoneyItem() {
		return curMoneyItem;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RadioItemAdapter adapter = (RadioItemAdapter) parent.getAdapter();
		// This local variable shadows the field; the field is set through setPriceItemLayout.
		DiscoverMoneyItem curMoneyItem = (DiscoverMoneyItem) parent.getAdapter().getItem(position);
		adapter.selectByGid(curMoneyItem.getGid());
		setPriceItemLayout(curMoneyItem);
	}

	/**
	 * 初始化数据
	 */
	public void setData(DiscoverPayCommonInfo discoverPayInfo) {
		if (null == discoverPayInfo) {
			return;
		}

		ArrayList<DiscoverMoneyItem> payList = discoverPayInfo.getPayList();
		// Without options, the header keeps its layout defaults and no callback runs.
		if (payList == null || payList.size() <= 0) {
			return;
		}
		
		setPriceItemLayout(payList.get(0));
		// UIRadioListView also selects the first item, so the list and the header agree.
		radioList.setItems(payList);
	}

	/**
	 * 设置回调函数	
	 */
	public void setCallBack(FindCallback callBack) {
		this.callBack = callBack;
	}
	
	public void setCurDiscoverMoneyItem(DiscoverMoneyItem curMoneyItem) {
		this.curMoneyItem = curMoneyItem;
	}
}
