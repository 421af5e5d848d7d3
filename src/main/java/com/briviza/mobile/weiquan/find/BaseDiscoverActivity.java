/*
 * Shared setup of the discover pay screens. onCreate fills requestQueue, lets the subclass set its
 * layout, finds the four shared views by id and only then calls initData. startPay then uses the
 * order data to choose between starting the AliPay class and showing the success panel at once.
 */
package com.briviza.mobile.weiquan.find;

import android.os.Bundle;

import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseFragmentActivity;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.widget.UIMultiPayList;
import com.briviza.mobile.weiquan.find.widget.UIMultiScoreView;
import com.briviza.mobile.weiquan.find.widget.UISuccesView;
import com.briviza.mobile.weiquan.pay.IPayLinListener;
import com.briviza.mobile.weiquan.pay.alipay.AliPay;
import com.briviza.mobile.weiquan.widget.EmptyView;

/**
 * Base of the discover pay screens (phone, QQ, VIP): an amount list, a points deduction, a
 * loading view and a success panel. The subclass sets its layout in setUpContent, which must hold
 * the shared views; the first request goes out from initData.
 */
public abstract class BaseDiscoverActivity extends BaseFragmentActivity {
	protected m requestQueue;

	protected UIMultiPayList moneyView;
	protected UIMultiScoreView scoreView;
	protected EmptyView emptyView;
	protected UISuccesView successView;

	/** 设置内容布局 */
	protected abstract void setUpContent(Bundle savedInstanceState);

	/** 加载数据 */
	protected abstract void initData();

	/**
	 * 根据订单信息支付: need_alipay 1 starts Alipay, which reports to listener; otherwise the order
	 * is already settled and the success panel shows at once.
	 */
	protected void startPay(DiscoverOrderInfo info, IPayLinListener listener) {
		if (info.getNeed_alipay() == 1) {
			// startPay itself does not touch successView on this path, so the listener decides
			// what follows.
			new AliPay(this, listener).pay(info.getAlipay_info());
		} else {
			successView.setInfo(info.getSuccess_data());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue must exist before initData, which sends the first request.
		requestQueue = com.android.volley.b.g.a().b();
		setUpContent(savedInstanceState);
		// Looked up after setUpContent because the layout exists only then; the fields are still
		// null inside setUpContent, and stay null here if the layout lacks an id.
		moneyView = (UIMultiPayList) findViewById(R.id.discover_money_view);
		scoreView = (UIMultiScoreView) findViewById(R.id.discover_score_view);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		successView = (UISuccesView) findViewById(R.id.succes_view);
		initData();
	}
}
