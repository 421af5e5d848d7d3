/*
 * Drives the QQ-coin recharge screen: initData asks for the "common_data" reply, the money and
 * score views report changes through run, and the pay button submits an "order_data" order. Both
 * replies go to DiscoverQQTask, and payWithOrder passes an order and this activity on to startPay.
 * The pay outcome comes back through the IPayLinListener methods; paySuccess fills the success
 * panel from orderInfo, so orderInfo must be set by then. emptyView shows a loading state while
 * each request is in flight.
 */
package com.briviza.mobile.weiquan.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.find.callback.FindCallback;
import com.briviza.mobile.weiquan.find.model.DisComModel;
import com.briviza.mobile.weiquan.find.model.DiscoverMoneyItem;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;
import com.briviza.mobile.weiquan.find.request.DiscoverDataRequest;
import com.briviza.mobile.weiquan.find.request.JsonBuilder;
import com.briviza.mobile.weiquan.find.request.SubmitOrderRequest;
import com.briviza.mobile.weiquan.pay.IPayLinListener;
import com.briviza.mobile.weiquan.util.ToastUtil;

/**
 * @ClassName: DiscoverQQActivity
 * @Description: Q币充值
 */
public class DiscoverQQActivity extends BaseDiscoverActivity implements
		View.OnClickListener, FindCallback, IPayLinListener {
	/** Log tag of DiscoverQQTask. */
	static final String TAG = "DiscoverQQActivity";

	private EditText qqEdit;
	private TextView truePriceText;
	private Button payButton;

	/**
	 * Set by DiscoverQQTask from the "common_data" and "order_data" replies.
	 */
	DiscoverPayCommonInfo commonInfo;
	DiscoverOrderInfo orderInfo;

	void payWithOrder(DiscoverOrderInfo data) {
		// 根据支付方式调用本地支付
		startPay(data, this);
	}

	private void initViews() {
		qqEdit = (EditText) findViewById(R.id.qq_number_edt);
		truePriceText = (TextView) findViewById(R.id.discover_true_price);
		payButton = (Button) findViewById(R.id.qq_pay_btn);
		payButton.setOnClickListener(this);
	}

	/**
	 * Checks the QQ number, then the chosen amount, then the points deduction, and only then
	 * submits the order.
	 */
	private void submitRecharge() {
		String qq = qqEdit.getText().toString();

		// Nothing is sent when verifyQQ rejects the number.
		if (DisComModel.verifyQQ(this, qq)) {
			DiscoverMoneyItem item = moneyView.getCurDiscoverMoneyItem();
			// A missing amount means the data reply was unusable, so the screen closes instead of
			// sending an order.
			if (item == null) {
				ToastUtil.show(this, "返回数据错误，请联系管理员");
				finish();
			} else if (scoreView.getScorePrice() > item.getPrice()) {
				// Only a deduction above the price is refused; equal values pass, so a price of 10
				// with 10 in points goes on to submit.
				ToastUtil.show(this, "积分抵扣金额超出该商品价格，请输入合适的抵扣金额");
			} else {
				String userId = AppContext.getInstance().getUserId();
				String score = scoreView.getIntegral();
				// Price and points travel as strings, and price is the final amount after the
				// deduction, not the item price.
				String price = String.valueOf(DisComModel.getFinalPrice(
						item.getPrice(), scoreView.getScorePrice()));
				String extend = JsonBuilder.buildQqJson(qq, item.getGid());

				// 提交充值信息, 并根据返回信息调用支付; d_type "2" is the QQ-coin order.
				emptyView.showLoading();
				// The "order_data" tag is what sets this task apart from the one that initData
				// sends.
				requestQueue.a(
						new SubmitOrderRequest(userId,
								"2", price, score,
								extend, "1"), new DiscoverQQTask(this,
								"order_data"));
			}
		}
	}

	@Override
	protected void setUpContent(Bundle savedInstanceState) {
		setContentView(R.layout.discover_qq_layout);
		initViews();
	}

	@Override
	protected void initData() {
		// Both views call back into run, so the shown price follows every change of amount or
		// points.
		scoreView.setCallBack(this);
		moneyView.setCallBack(this);
		setTitle("Q币充值");

		// Loading covers the screen until the "QQ" common data comes back.
		emptyView.showLoading();
		requestQueue.a(new DiscoverDataRequest(
				AppContext.getInstance().getUserId(), "QQ"),
				new DiscoverQQTask(this, "common_data"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qq_pay_btn:
			submitRecharge();
			break;

		default:
			break;
		}
	}

	/**
	 * Recomputes the shown price from the chosen amount minus the points value.
	 */
	@Override
	public void run() {
		DiscoverMoneyItem item = moneyView.getCurDiscoverMoneyItem();
		// Same guard as in submitRecharge: no current amount closes the screen.
		if (item == null) {
			ToastUtil.show(this, "返回数据错误，请联系管理员");
			finish();
		} else {
			truePriceText.setText(DisComModel.getFinalPriceText(item.getPrice(),
					scoreView.getScorePrice()));
		}
	}

	@Override
	public void paySuccess(String orderNo, String checkUrl) {
		// Only the "alipay" value shows the success panel.
		if (TextUtils.equals("alipay", orderNo))
			successView.setInfo(orderInfo.getSuccess_data());
	}

	@Override
	public void payFail(String orderNo, String url, String errorMsg) {
		// Only a toast is shown; the screen stays open.
		ToastUtil.show(this, "支付失败 : " + errorMsg);
	}

	@Override
	public void payCheck(String orderNo, String checkUrl, String errorMsg) {

	}

}
