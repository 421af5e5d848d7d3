/*
 * Phone-binding screen opened for a result. The user enters a phone and asks for a code, which
 * sends a SignedPairRequest with "BindPhone". Then the code is sent back with the user id,
 * getMquanId and the phone in a SignedFourFieldRequest. Both replies reach onSuccess, told apart
 * by task tag. A sent code starts the countdown timer. A confirmed code cancels the timer and
 * finishes with RESULT_OK and the phone as the intent data.
 */
package com.briviza.mobile.weiquan.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.api2.SignedFourFieldRequest;
import com.briviza.mobile.weiquan.api2.SignedPairRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragmentActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ToastUtil;

/**
 * @ClassName: VerifyCodeActivity
 * @Description: 绑定手机号码
 */
public class VerifyCodeActivity extends BaseFragmentActivity implements
		View.OnClickListener, ResultListener {

	private EditText phoneEdit;
	private EditText codeEdit;
	private Button verifyButton;
	Button sendCodeButton;

	private CodeCountDownTimer countDownTimer;

	private m requestQueue;

	/**
	 * Captured when the code is requested, so the confirm request and the result use that number
	 * even if the field is edited afterwards; it stays null until a code has been requested.
	 */
	private String phone;
	private String code;

	private void initViews() {

		setTitle("绑定手机号");
		phoneEdit = (EditText) findViewById(R.id.verify_phone_edt);
		codeEdit = (EditText) findViewById(R.id.verify_code_edt);
		sendCodeButton = (Button) findViewById(R.id.verify_code_btn);
		verifyButton = (Button) findViewById(R.id.verify_btn);

		sendCodeButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	private boolean checkPhone() {
		String phone = phoneEdit.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.str_login_account_hint);
			return false;
		} else if (!phone.matches("[1][123456789]\\d{9}")) {
			ToastUtil.show(this, R.string.weiquan_register_phone_error);
			return false;
		} else {
			return true;
		}
	}

	private void initRootLayout() {
		phoneEdit.clearFocus();
		phone = phoneEdit.getText().toString();
		// 请求验证码
		requestQueue.a(new SignedPairRequest(phone,
				"BindPhone"), new FetchDataTask("SEND_CODE_TASK", this));
	}

	private void bindViews() {

		// No phone check here, so confirming before requesting a code sends a null phone.
		if (TextUtils.isEmpty(codeEdit.getText())) {
			ToastUtil.show(this, R.string.str_register_code_hint);
		} else {
			codeEdit.clearFocus();
			code = codeEdit.getText().toString();
			// 验证码验证
			requestQueue.a(
					new SignedFourFieldRequest(AppContext.getInstance()
							.getUserId(), ApiUrls.getMquanId(), phone, code),
					new FetchDataTask("CONFIRM_CODE_TASK", this));
		}

	}

	@Override
	public void onSuccess(String tag, Result result) {

		// A failed reply for either tag only shows the server message; the countdown is neither
		// started nor cancelled.
		if (result.isSuccess()) {
			
			if (tag.equals("SEND_CODE_TASK")) {
				countDownTimer.start();
				ToastUtil.show(this, "验证码已发送");
			} else if (tag.equals("CONFIRM_CODE_TASK")) {
				countDownTimer.cancel();
				Intent data = new Intent();
				// DiscoverWithdrawActivity checks only the request and result codes, not this
				// data.
				Uri uri = Uri.parse(phone);
				data.setData(uri);
				setResult(RESULT_OK, data);
				finish();
			}
			
		} else {
			ToastUtil.show(this, result.getMessage());
		}
	}

	@Override
	public void onFailure(String tag, Exception error) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_code_btn:
			if (checkPhone()) {
				initRootLayout();
			}
			break;
		case R.id.verify_btn:
			bindViews();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_verify_code_layout);
		requestQueue = com.android.volley.b.g.a().b();

		initViews();

		// 59 000 ms in total with 1 000 ms ticks; the timer is created in onCreate, so it exists
		// before any reply can reach onSuccess.
		countDownTimer = new CodeCountDownTimer(this, 59 * 1000, 1000);
	}
}
