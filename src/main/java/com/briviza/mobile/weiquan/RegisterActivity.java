/*
 * Runs phone sign-up or password reset as pages in one ViewFlipper: enter a phone number, enter
 * the code sent to it, then choose a password, plus a username when registering. The boolean
 * "state" extra sets isReset, which hides the username field, relabels the submit button and picks
 * ResetPasswordRequest instead of RegisterRequest. onClick routes clicks to checkPhone, sendCode,
 * verifyCode and submit, and each of these hands a request and a tagged callback to requestQueue.
 * sendCode stores phone and verifyCode stores code, and the final request reuses both, so the
 * steps must run in that order.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.request.RegisterRequest;
import com.briviza.mobile.weiquan.request.ResetPasswordRequest;
import com.briviza.mobile.weiquan.request.SendCodeRequest;
import com.briviza.mobile.weiquan.request.VerifyCodeRequest;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.UIToolBar;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Holds the step pages; goBack leaves the activity only while child 0 is shown and otherwise
	 * flips back one page.
	 */
	ViewFlipper viewFlipper;
	TextView resendText;
	/**
	 * Built in onCreate with a 59000 ms total and a 1000 ms step; goBack cancels it whenever it
	 * steps back from a later page.
	 */
	SendCodeTimer timer;
	private TextView mobileText;
	private TextView numberText;
	private EditText phoneEdit;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText codeEdit;
	/**
	 * True when the code is first requested from the phone page, false when it is requested again
	 * through the resend link.
	 */
	boolean isResend;

	private com.android.volley.b.l requestQueue;
	private String phone;
	private UIToolBar toolBar;
	private boolean isReset;// 是否是重设密码
	/**
	 * Code as typed when verifyCode ran; a reset sends it with phone and the new password.
	 */
	private String code;

	private void initSendCodeViews() {
		numberText = (TextView) findViewById(R.id.sendcode_number);
		codeEdit = (EditText) findViewById(R.id.sendcode_EditText);
		resendText = (TextView) findViewById(R.id.sendcode_resend_textview);
		// The resend link starts disabled, so it cannot fire before a first code has been
		// requested.
		resendText.setEnabled(false);
		resendText.setOnClickListener(this);
		findViewById(R.id.sendcode_btn).setOnClickListener(this);
	}
	private void initAgreementViews() {
		phoneEdit = (EditText) findViewById(R.id.register_getcode_EditText);
		findViewById(R.id.register_getcode_btn)
				.setOnClickListener(this);
		findViewById(R.id.register_getcode_hasAccount)
				.setOnClickListener(this);
		TextView appNameTextView = (TextView) findViewById(R.id.register_appname);
		String argee_text = getString(R.string.register_argee_protocal);
		String username_text = getString(R.string.register_user_protocal);
		// The agreement sentence is joined with the protocol text, and only the protocol part is
		// highlighted.
		appNameTextView.setText(ViewUtil.highlight(this, argee_text
				+ username_text, username_text));
	}
	private void initRegisterViews() {
		mobileText = (TextView) findViewById(R.id.registerCom_mobilenumber);
		usernameEdit = (EditText) findViewById(R.id.registerCom_username);
		// A reset has no username, so the field is hidden and submit validates it with checkEqual
		// instead of checkFilled.
		final int visible = isReset ? View.GONE : View.VISIBLE;
		usernameEdit.setVisibility(visible);
		passwordEdit = (EditText) findViewById(R.id.registerCom_password);
		confirmEdit = (EditText) findViewById(R.id.registerCom_confirm_password);

		Button submitBtn = ((Button) findViewById(R.id.register_complete));
		submitBtn.setOnClickListener(this);

		if (isReset) {
			submitBtn.setText("重设密码");
		}
	}
 
	/**
	 * Checks the reset form and toasts the first failure: either field empty gives the not-null
	 * message; "abc" against "abd" gives the not-equal message; only a match returns true.
	 */
	private boolean checkEqual(String password, String confirm) {
		boolean flag = false;
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
			ToastUtil.show(this, R.string.weiquan_must_info_not_null);
		} else if (!password.equals(confirm)) {
			ToastUtil.show(this,
					R.string.weiquan_sure_info_equal);
		} else {
			flag = true;
		}
		return flag;
	}
	/**
	 * Same rules as checkEqual plus a non-empty username, used for registration; an empty username
	 * gives the not-null toast even when the passwords match.
	 */
	private boolean checkFilled(String usernameString,
			String passwordString, String confirmString) {
		boolean flag = false;
		if (TextUtils.isEmpty(usernameString)
				|| TextUtils.isEmpty(passwordString)
				|| TextUtils.isEmpty(confirmString)) {
			ToastUtil.show(this, R.string.weiquan_must_info_not_null);
		} else if (!passwordString.equals(confirmString)) {
			ToastUtil.show(this,
					R.string.weiquan_sure_info_equal);
		} else {
			flag = true;
		}
		return flag;
	}
	/**
	 * On the first page back behaves as usual; on later pages it stops the countdown and shows the
	 * previous page.
	 */
	@Override
	protected void goBack() {
		if (viewFlipper.getDisplayedChild() == 0) {
			super.goBack();
		} else {
			timer.cancel();
			viewFlipper.showPrevious();
		}
	}

	private boolean checkPhone() {
		boolean phone = false;
		String phoneString = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneString)) {
			ToastUtil.show(this,
					R.string.login_accoutn_hint);
		} else if (!phoneString.matches("[1][358]\\d{9}")) {
			ToastUtil.show(this,
					R.string.weiquan_register_phone_error);
		} else {
			phone = true;
		}
		return phone;
	}
	private void sendCode() {
		phoneEdit.clearFocus();
		// Kept in a field so verifyCode and submit use the number the code was sent to, even if
		// the text box changes later.
		phone = phoneEdit.getText().toString();
		// The second argument is !isReset, so registration and reset send different requests for
		// the same number.
		SendCodeRequest codeRequest = new SendCodeRequest(phone, !isReset);
		requestQueue.a(codeRequest, new CodeTaskCallback(this,
				"SEND_CODE_TASK"));
		// The later pages show the number the code was sent to.
		mobileText.setText(phone);
		numberText.setText(phone);
	}
	private void verifyCode() {
		// An empty code shows a hint and sends nothing.
		if (TextUtils.isEmpty(codeEdit.getText())) {
			ToastUtil.show(this, R.string.login_code_hint);
		} else {
			codeEdit.clearFocus();
			code = codeEdit.getText().toString();
			VerifyCodeRequest testCodeRequest = new VerifyCodeRequest(
					phone, code);
			requestQueue.a(testCodeRequest, new CodeTaskCallback(this,
					"TEST_CODE_TASK"));
		}
	}

	private void submit() {
		final String uname = usernameEdit.getText().toString();
		final String pwd = passwordEdit.getText().toString();
		final String confirm = confirmEdit.getText().toString();

		// A reset checks only the two passwords; registration also needs a username.
		if (isReset) {
			if (checkEqual(pwd, confirm)) {
				ViewUtil.setSoftInputVisible(confirmEdit, false);
				ResetPasswordRequest request = new ResetPasswordRequest(
						phone, code, pwd);
				requestQueue.a(request, new FinishTaskCallback(this,
						"RESET_FINISH_TASK"));
			}
		} else {
			if (checkFilled(uname, pwd, confirm)) {
				ViewUtil.setSoftInputVisible(confirmEdit, false);
				RegisterRequest registerRequest = new RegisterRequest(
						phone, confirm, uname);
				requestQueue.a(registerRequest,
						new FinishTaskCallback(this,
								"REGISTER_FINISH_TASK"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weiquan_titlebar_leftbtn:
			goBack();
			break;
		case R.id.register_complete:// 注册
			submit();
			break;
		case R.id.register_getcode_btn:// 获取验证码
			if (checkPhone()) {
				isResend = true;
				sendCode();
			}
			break;
		case R.id.sendcode_btn:
			verifyCode();
			break;
		case R.id.register_getcode_hasAccount:
			finish();
			break;
		case R.id.sendcode_resend_textview:// 重新获取验证码
			isResend = false;
			sendCode();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		// Read before the init methods run, because initRegisterViews uses isReset to hide the
		// username and relabel the button.
		isReset = getIntent().getBooleanExtra("state", false);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());
		toolBar.setOnBackClickListener(this);
		initAgreementViews();
		initSendCodeViews();
		initRegisterViews();
		timer = new SendCodeTimer(this, 59000, 1000);
		requestQueue = f.a().b();
	}
}
