/*
 * VIP top-up screen, built like the phone top-up screen. On start it shows the user's nick name
 * and requests the "VIP" common data. The pay button submits an order of type "3" for the current
 * user and the selected item, with the points deduction applied. run keeps the payable price in
 * step with the score and money views. refreshVipInfo shows or hides the VIP end time and
 * description from commonInfo. Payment goes through startPay with this activity as the
 * IPayLinListener.
 */
package com.briviza.mobile.weiquan.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
 * @ClassName: DiscoverVipActivity
 * @Description: VIP充值
 */
public class DiscoverVipActivity extends BaseDiscoverActivity implements
		View.OnClickListener, FindCallback, IPayLinListener {

	private TextView accountText;
	private TextView vipTimeText;
	private TextView truePriceText;
	private TextView vipDescText;
	private RelativeLayout vipTimeLayout;
	private Button payButton;

	/**
	 * Package-private so a task in this package can store the replies; refreshVipInfo tolerates a
	 * null commonInfo, but paySuccess needs orderInfo set.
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
		vipDescText = (TextView) findViewById(R.id.discover_title_explan);
		accountText = (TextView) findViewById(R.id.discover_vip_account);
		vipTimeLayout = (RelativeLayout) findViewById(R.id.discover_vip_time_layout);
		vipTimeText = (TextView) findViewById(R.id.discover_vip_time);
		truePriceText = (TextView) findViewById(R.id.discover_true_price);
		payButton = (Button) findViewById(R.id.vip_pay_btn);
		
		payButton.setOnClickListener(this);

		// When the nick name is empty, the account label keeps whatever text the layout gives it.
		String name = AppContext.getInstance().getUser().getNick_name();
		if (!TextUtils.isEmpty(name)) {
			accountText.setText(name);
		}
	}

	/**
	 * Unlike the phone screen, the user id is checked first, since it also goes into the extend
	 * JSON. A null item closes the screen. A deduction larger than the item price stops the order
	 * before any request is made.
	 */
	private void submitVip() {
		String userId = AppContext.getInstance().getUserId();
		if (TextUtils.isEmpty(userId)) {
			ToastUtil.show(this, "账号错误，请联系管理员");
		} else {
			// 所需充值金额和目前用户预扣的积分价格
			DiscoverMoneyItem item = moneyView.getCurDiscoverMoneyItem();
			if (item == null) {
				ToastUtil.show(this, "返回数据错误，请联系管理员");
				finish();
			} else {
				// 用户所填积分
				String score = scoreView.getIntegral();
				// 用户支付金额
				String price = String.valueOf(DisComModel.getFinalPrice(
						item.getPrice(), scoreView.getScorePrice()));
				// 所需格式json字符串
				String extend = JsonBuilder.buildUserNameJson(userId,
						item.getGid());

				// Example: an item priced 50 with 60 worth of points is rejected, and 50 worth
				// passes; the computed price is sent only past this check.
				if (scoreView.getScorePrice() > item.getPrice()) {
					ToastUtil.show(this, "积分抵扣金额超出该商品价格，请输入合适的抵扣金额");
				} else {
					// 提交VIP信息, 并根据返回信息调用支付
					emptyView.showLoading();
					// The second argument "3" marks this as a VIP order, against "1" on the phone
					// screen; extend carries the user id and item gid.
					requestQueue.a(
							new SubmitOrderRequest(userId,
									"3", price, score,
									extend, "1"), new VipDataTask(
									this, "order_data"));
				}
			}
		}
	}

	@Override
	protected void setUpContent(Bundle savedInstanceState) {
		setContentView(R.layout.discover_vip_layout);
		initViews();
	}

	@Override
	protected void initData() {

		scoreView.setCallBack(this);
		moneyView.setCallBack(this);
		setTitle("VIP充值");

		emptyView.showLoading();
		// Requests the "VIP" common data; the reply is handled with request type common_data.
		requestQueue.a(new DiscoverDataRequest(
				AppContext.getInstance().getUserId(), "VIP"),
				new VipDataTask(this, "common_data"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_pay_btn:
			submitVip();
			break;

		default:
			break;
		}
	}

	/**
	 * Each block is independent. The end-time row shows only when commonInfo exists and has a
	 * non-empty end time, and the description shows only when commonInfo has a non-empty vip_desc.
	 * A null commonInfo hides both.
	 */
	final void refreshVipInfo() {
		if (commonInfo != null && !TextUtils.isEmpty(commonInfo.getVipEndTime())) {
			vipTimeLayout.setVisibility(View.VISIBLE);
			vipTimeText.setText(commonInfo.getVipEndTime());
		} else {
			vipTimeLayout.setVisibility(View.GONE);
		}
		
		if (commonInfo != null && !TextUtils.isEmpty(commonInfo.getVip_desc())) {
			vipDescText.setText(commonInfo.getVip_desc());
			vipDescText.setVisibility(View.VISIBLE);
		} else {
			vipDescText.setVisibility(View.GONE);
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
		// Success info is shown only when the first argument equals "alipay"; orderInfo must
		// already be set at that point.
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
