/*
 * Points withdrawal screen. Unlike the top-up screens, it finds its own views and obtains its own
 * request queue in onCreate, then loads the "Amount" common data. The pay button sends a
 * DiscoverPayRequest with the Alipay account and points, but only after the account, the points
 * and a bound phone are all present. When no phone is bound, VerifyCodeActivity opens, and its
 * result sets phoneBound. run shows the score's money value rounded to two places. The
 * WithdrawDataTask replies are handled through showPaySuccess and showMessages.
 */
package com.briviza.mobile.weiquan.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragmentActivity;
import com.briviza.mobile.weiquan.find.callback.FindCallback;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;
import com.briviza.mobile.weiquan.find.request.DiscoverDataRequest;
import com.briviza.mobile.weiquan.find.request.DiscoverPayRequest;
import com.briviza.mobile.weiquan.find.widget.UIMultiScoreView;
import com.briviza.mobile.weiquan.find.widget.UISuccesView;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @ClassName: DiscoverWithdrawActivity
 * @Description: 积分提现界面
 */
public class DiscoverWithdrawActivity extends BaseFragmentActivity implements
		View.OnClickListener, FindCallback {
	private m requestQueue;

	protected EmptyView emptyView;
	private UISuccesView successView;

	private EditText accountEdit;
	protected UIMultiScoreView scoreView;
	private TextView truePriceText;
	private Button payButton;
	private TextView explanText;

	/**
	 * Filled by the "common_data" reply; bindViews reads getPhone() from it only after the score
	 * check, and a score can be entered only once that reply has set the maximum.
	 */
	DiscoverPayCommonInfo commonInfo;
	DiscoverOrderInfo orderInfo;
	/**
	 * Request-type strings given to WithdrawDataTask, matching the literals the other discover
	 * screens pass to their tasks.
	 */
	protected final String commonDataKey = "common_data";
	protected final String orderDataKey = "order_data";
	protected final String commitDataKey = "commit_data";
	
	/**
	 * Set only by a successful result from VerifyCodeActivity; it lets bindViews pass the phone
	 * check for the rest of this screen's life, since commonInfo is loaded only once here.
	 */
	private boolean phoneBound = false;

	/**
	 * A null order does nothing. Otherwise it fills the success view and toggles the soft keyboard
	 * with HIDE_NOT_ALWAYS.
	 */
	void showPaySuccess(DiscoverOrderInfo data) {
		if (data != null) {
			successView.setInfo(data.getSuccess_data());
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Builds one bullet line per message: for example ["a","b"] gives "● a\n● b\n". A null or
	 * empty list hides the text.
	 */
	void showMessages(ArrayList<String> msg) {
		if (msg != null && msg.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (String s : msg) {
				sb.append("● " + s + "\n");
			}
			explanText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(sb.toString())) {
				explanText.setText(sb.toString());
			}
		} else {
			explanText.setVisibility(View.GONE);
		}
	}

	private void initRootLayout() {

		successView = (UISuccesView) findViewById(R.id.succes_view);
		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		scoreView = (UIMultiScoreView) findViewById(R.id.discover_score_view);
		scoreView.setToggleButtonVisibility(View.GONE);
		accountEdit = (EditText) findViewById(R.id.withdraw_account_edt);
		truePriceText = (TextView) findViewById(R.id.discover_true_price);
		payButton = (Button) findViewById(R.id.withdraw_pay_btn);
		payButton.setOnClickListener(this);
		explanText = (TextView) findViewById(R.id.withdraw_explan);
	}

	/**
	 * Checks run in order: account, points, phone binding, then the multiple-of-ten rule. The
	 * phone step starts VerifyCodeActivity with request code 1 and returns, so the user must tap
	 * again after binding.
	 */
	private void bindViews() {

		String alipay = accountEdit.getText().toString();
		if (TextUtils.isEmpty(alipay)) {
			ToastUtil.show(this, "请填写支付宝账号");
		} else {
			String userId = AppContext.getInstance().getUserId();

			String score = scoreView.getIntegral();
			if (TextUtils.isEmpty(score)) {
				ToastUtil.show(this, "请填写积分");
			} else {

				if (TextUtils.isEmpty(commonInfo.getPhone()) && !phoneBound) {
					startActivityForResult(new Intent(this, 
							VerifyCodeActivity.class), 1);
					return;
				}
				
				try {
					// A score that does not parse as a float only prints the stack trace, and the
					// request below is still sent.
					float f = Float.parseFloat(score);

					// Examples: 5 fails (below 10), 25 fails (25 % 10 is 5), and 30 passes.
					if (f < 10 || f % 10 != 0) {
						ToastUtil.show(this, "提现积分必须大于10个积分，或10的倍数");
						return;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				emptyView.showLoading();
				requestQueue.a(new DiscoverPayRequest(
						userId, alipay, score), new WithdrawDataTask(this,
						orderDataKey));
			}
		}
	}

	@Override
	public void run() {
		// Rounds half-up to two places, then prints the float, so 3.456 shows "3.46" and 2.5 shows
		// "2.5" rather than "2.50".
		float f = scoreView.getScorePrice();
		BigDecimal b = new BigDecimal(f);
		float value = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		truePriceText.setText(String.valueOf(value));
	}

	protected void loadData() {

		scoreView.setCallBack(this);
		setTitle("积分提现");

		emptyView.showLoading();
		requestQueue.a(new DiscoverDataRequest(
				AppContext.getInstance().getUserId(), "Amount"),
				new WithdrawDataTask(this, commonDataKey));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 matches the call in bindViews; the phone returned in the intent data is
		// not read, only the flag is set.
		if (resultCode == RESULT_OK && requestCode == 1) {
			phoneBound = true;
			ToastUtil.show(this, "手机绑定成功");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.withdraw_pay_btn:
			bindViews();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_withdraw_layout);
		// The queue must exist before loadData queues the first request.
		requestQueue = com.android.volley.b.g.a().b();

		initRootLayout();
		loadData();
	}
}
