/*
 * Phone top-up screen. On start it registers itself as the callback of the score and money views
 * and requests the "PHONE" common data. When the pay button is pressed, it checks the phone, the
 * selected amount item and the points deduction, then queues a SubmitOrderRequest. run refreshes
 * the payable price whenever a registered view calls back. payWithOrder hands an order to startPay
 * with this activity as the IPayLinListener, and paySuccess then reads orderInfo.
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
import com.briviza.mobile.weiquan.find.widget.togglebutton.ToggleButton;
import com.briviza.mobile.weiquan.pay.IPayLinListener;
import com.briviza.mobile.weiquan.util.ToastUtil;

/**
 * @ClassName: DiscoverTariffeActivity
 * @Description: 手机充值
 */
public class DiscoverTariffeActivity extends BaseDiscoverActivity implements
		View.OnClickListener, FindCallback, IPayLinListener {
	EditText phoneEdit;
	private EditText scoreEdit;
	private ToggleButton scoreToggle;
	private TextView scoreExplan;
	private TextView scoreToPrice;
	private TextView truePriceText;
	private Button payButton;

	/**
	 * Package-private so a task in this package can store the replies; paySuccess dereferences
	 * orderInfo, so it must be set before an "alipay" success arrives.
	 */
	DiscoverPayCommonInfo commonInfo;
	DiscoverOrderInfo orderInfo;

	/**
	 * Receives the order reply and passes this activity to startPay as the listener for the
	 * payment outcome.
	 */
	void payWithOrder(DiscoverOrderInfo data) {
		// 根据支付方式调用本地支付
		startPay(data, this);
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.tariffe_phone_edt);
		scoreExplan = (TextView) findViewById(R.id.discover_score_explan);
		scoreToggle = (ToggleButton) findViewById(R.id.discover_score_tb);
		scoreEdit = (EditText) findViewById(R.id.discover_score_edt);
		scoreToPrice = (TextView) findViewById(R.id.discover_score2price);
		truePriceText = (TextView) findViewById(R.id.discover_tariffe_true_price);

		payButton = (Button) findViewById(R.id.tariffe_pay_btn);
		payButton.setOnClickListener(this);
	}

	/**
	 * Checks run in this order: phone format, selected item, then the deduction limit. Only when
	 * all of them pass does it show loading and queue the order. A null item counts as a bad data
	 * reply and closes the screen.
	 */
	private void submitRecharge() {
		// 验证手机号码是否有效
		String phone = phoneEdit.getText().toString();

		if (DisComModel.verifyPhone(this, phone)) {
			// 所需充值金额和目前用户预扣的积分价格
			DiscoverMoneyItem item = moneyView.getCurDiscoverMoneyItem();
			if (item == null) {
				ToastUtil.show(this, "返回数据错误，请联系管理员");
				finish();
			} else {
				String userId = AppContext.getInstance().getUserId();
				// 用户所填积分
				String score = scoreView.getIntegral();
				// 用户支付金额
				String price = String.valueOf(DisComModel.getFinalPrice(
						item.getPrice(), scoreView.getScorePrice()));
				// 所需格式json字符串
				String extend = JsonBuilder.buildPhoneJson(phone, item.getGid());

				// Example: a 30-yuan item with 35 worth of points is rejected here, while 30 worth
				// is allowed; price is computed above but sent only when this check passes.
				if (scoreView.getScorePrice() > item.getPrice()) {
					ToastUtil.show(this, "积分抵扣金额超出该商品价格，请输入合适的抵扣金额");
				} else {
					// 提交充值信息, 并根据返回信息调用支付
					emptyView.showLoading();
					// The second argument is "1" here, where the VIP screen sends "3"; extend
					// carries the phone and the item gid.
					requestQueue.a(
							new SubmitOrderRequest(userId,
									"1", price, score,
									extend, "1"), new TariffeDataTask(this,
									"order_data"));
				}
			}
		}
	}

	@Override
	protected void setUpContent(Bundle savedInstanceState) {
		setContentView(R.layout.discover_tariffe_layout);
		initViews();
	}

	@Override
	protected void initData() {

		scoreView.setCallBack(this);
		moneyView.setCallBack(this);
		setTitle("手机充值");

		emptyView.showLoading();
		requestQueue.a(new DiscoverDataRequest(
				AppContext.getInstance().getUserId(), "PHONE"),
				new TariffeDataTask(this, "common_data"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tariffe_pay_btn:
			submitRecharge();
			break;

		default:
			break;
		}
	}

	@Override
	public void run() {

		DiscoverMoneyItem item = moneyView.getCurDiscoverMoneyItem();
		if (item == null) {
			ToastUtil.show(this, "返回数据错误，请联系管理员");
			finish();
		} else {
			String price = DisComModel.getFinalPriceText(item.getPrice(),
					scoreView.getScorePrice());
			truePriceText.setText(price);
		}
	}

	@Override
	public void paySuccess(String orderNo, String checkUrl) {
		// Success info is shown only when the first argument equals "alipay"; any other value
		// leaves the screen unchanged.
		if (TextUtils.equals("alipay", orderNo))
			successView.setInfo(orderInfo.getSuccess_data());
	}

	@Override
	public void payFail(String orderNo, String url, String errorMsg) {
		ToastUtil.show(this, "支付失败 : " + errorMsg);
	}

	@Override
	public void payCheck(String orderNo, String checkUrl, String errorMsg) {

	}

}
