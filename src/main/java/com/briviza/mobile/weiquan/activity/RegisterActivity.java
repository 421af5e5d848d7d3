/*
 * Runs phone-based registration, or password reset when the intent's "state" extra is true, as
 * three ViewFlipper steps: phone entry, code entry and a final form. A valid phone sends
 * SEND_CODE_TASK, and its success starts countDownTimer and moves to the code step.
 * CONFIRM_CODE_TASK success cancels the timer and shows the form, which then sends RegisterRequest
 * or PasswordRequest. The phone and code fields carry values from earlier steps into these later
 * requests, and onSuccess branches on each task's tag.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api2.AccountRequest;
import com.briviza.mobile.weiquan.api2.PasswordRequest;
import com.briviza.mobile.weiquan.api2.RegisterRequest;
import com.briviza.mobile.weiquan.api2.StatusRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseLoginActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.popup.UmengAnalytics;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.ToastUtil;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseLoginActivity implements
		View.OnClickListener, ResultListener {

	/**
	 * Child 0 is phone entry, 1 is code entry and 2 is the final form, as showCodeStep,
	 * showSuccessStep and onBackPressed index them.
	 */
	private ViewFlipper flipper;
	TextView resendView;
	private TextView mobileView;
	private TextView numberView;
	private EditText codeEdit;
	private EditText codeInput;
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText confirmInput;

	/**
	 * resetMode is read once from the intent in onCreate. resend is set by whichever control last
	 * sent a code: false for the get-code button, true for the resend link.
	 */
	private boolean resetMode, resend;
	private String code;
	private String phone;
	private RegisterCountDownTimer countDownTimer;
	private m requestQueue;

	/**
	 * Checks the two password fields of the reset form. It returns true only when both are
	 * non-empty and equal; otherwise it shows a toast and returns false.
	 */
	private boolean login(String ps1, String ps2) {
		boolean validate = false;
		if (!TextUtils.isEmpty(ps1) && !TextUtils.isEmpty(ps2)) {
			if (!ps1.equals(ps2)) {
				ToastUtil.show(this, R.string.weiquan_sure_info_equal);
			} else {
				validate = true;
			}
		} else {
			ToastUtil.show(this, R.string.weiquan_must_info_not_null);
		}
		return validate;
	}

	/**
	 * Applies the same rule as login plus a non-empty name, and is used for registration, where
	 * the username field is visible.
	 */
	private boolean validateTriple(String name, String ps1, String ps2) {
		boolean validate = false;
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(ps1)
				&& !TextUtils.isEmpty(ps2)) {
			if (!ps1.equals(ps2)) {
				ToastUtil.show(this, R.string.weiquan_sure_info_equal);
			} else {
				validate = true;
			}
		} else {
            ToastUtil.show(this, R.string.weiquan_must_info_not_null);
		}
		return validate;
	}

	/**
	 * Binds the phone step. The agreement text is the two strings joined, with the second passed
	 * to highlightMatches as the part to mark.
	 */
	private void initRootLayout() {
		codeInput = (EditText) findViewById(R.id.register_getcode_EditText);
		findViewById(R.id.register_getcode_btn).setOnClickListener(this);
		findViewById(R.id.register_getcode_hasAccount).setOnClickListener(this);

		TextView appnameView = (TextView) findViewById(R.id.register_appname);
		String str1 = getString(R.string.str_register_agree_protocal);
		String str2 = getString(R.string.str_register_user_protocal);

		appnameView.setText(AppUtils.highlightMatches(str1 + str2, str2));
	}

	/**
	 * Binds the code step; the resend link starts disabled.
	 */
	private void bindViews() {
		numberView = (TextView) findViewById(R.id.sendcode_number);
		codeEdit = (EditText) findViewById(R.id.sendcode_EditText);
		resendView = (TextView) findViewById(R.id.sendcode_resend_textview);
		resendView.setEnabled(false);
		resendView.setOnClickListener(this);
		findViewById(R.id.sendcode_btn).setOnClickListener(this);
	}

	/**
	 * Binds the final form and applies resetMode, hiding the username field and switching the
	 * title and button text to the find-password string. sendCode writes into mobileView, so
	 * onCreate must run this before any click.
	 */
	private void enableTranslucentStatus() {
		mobileView = (TextView) findViewById(R.id.registerCom_mobilenumber);
		usernameInput = (EditText) findViewById(R.id.registerCom_username);
		usernameInput.setVisibility(resetMode ? View.GONE : View.VISIBLE);
		passwordInput = (EditText) findViewById(R.id.registerCom_password);
		confirmInput = (EditText) findViewById(R.id.registerCom_confirm_password);
		Button completeButton = (Button) findViewById(R.id.register_complete);
		completeButton.setOnClickListener(this);
		if (resetMode) {
			setTitle(R.string.str_login_find_password);
			completeButton.setText(R.string.str_login_find_password);
		}
	}

	/**
	 * 显示验证码步骤
	 */
	private void showCodeStep() {
		// A resend goes out while the code step is already showing, so flipping again is skipped.
		if (!resend) {
			flipper.setDisplayedChild(1);
		}
	}

	/**
	 * 显示完成步骤
	 */
	private void showSuccessStep() {
		flipper.setDisplayedChild(2);
		// loginView comes from BaseLoginActivity; it is hidden on the form step and shown again by
		// onBackPressed.
		loginView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 验证手机合法性
	 */
	private boolean validatePhone() {
		boolean valid = false;
		String phone = codeInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, R.string.str_login_account_hint);
		} else if (!Patterns.PHONE.matcher(phone).matches()) {
            ToastUtil.show(this, R.string.weiquan_register_phone_error);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 发送验证码
	 */
	private void sendCode() {
		codeInput.clearFocus();
		// Read again on every send, including a resend, which skips validatePhone; the stored
		// value is what CONFIRM_CODE_TASK and the final request use.
		phone = codeInput.getText().toString();
		// The boolean is true when registering and false in reset mode.
		requestQueue
				.a(new StatusRequest(phone, !resetMode), new LoginCodeTask("SEND_CODE_TASK", this));
		// Both labels show the number as soon as the request is sent, before any response.
		mobileView.setText(phone);
		numberView.setText(phone);
	}

	/**
	 * 确认验证码
	 */
	private void confirmCode() {
		if (TextUtils.isEmpty(codeEdit.getText())) {
            ToastUtil.show(this, R.string.str_register_code_hint);
		} else {
			codeEdit.clearFocus();
			// Kept for PasswordRequest in reset mode; the registration request does not take it.
			code = codeEdit.getText().toString();
			requestQueue.a(new AccountRequest(phone, code),
					new LoginCodeTask("CONFIRM_CODE_TASK", this));
		}
	}

	/**
	 * 提交表单
	 */
	private void submitForm() {
		String name = usernameInput.getText().toString();
		String ps1 = passwordInput.getText().toString();
		String ps2 = confirmInput.getText().toString();

		// Reset sends ps1 and registration sends ps2; both are equal once validation has passed.
		if (resetMode) {
			if (login(ps1, ps2)) {
				AppUtils.setSoftInputVisible(confirmInput, false);
				requestQueue.a(new PasswordRequest(phone, code, ps1),
						new LoginCodeTask("RESET_FINISH_TASK", this));
			}
		} else {
			if (validateTriple(name, ps1, ps2)) {
				AppUtils.setSoftInputVisible(confirmInput, false);
				requestQueue.a(new RegisterRequest(phone, ps2, name),
						new LoginCodeTask("REGISTER_FINISH_TASK", this));
			}
		}
	}

	@Override
	public void onSuccess(String tag, Result result) {
		if (result.isSuccess()) {
			if (tag.equals("SEND_CODE_TASK")) {
				// Every successful send, including a resend, starts the timer again.
				countDownTimer.start();
				showCodeStep();
			} else if (tag.equals("CONFIRM_CODE_TASK")) {
				countDownTimer.cancel();
				showSuccessStep();
			} else if (tag.equals("REGISTER_FINISH_TASK")) {
				User user = (User) result.getData();
				// The user is stored in AppContext and in preferences before observers receive
				// "login".
				AppContext.getInstance().setUser(user);
				PrefsUtil.saveUser(RegisterActivity.this, user);
				AppContext.getInstance().notifyObservers("login");
				UmengAnalytics.trackEvent(RegisterActivity.this, "register");
				Logger.debug("手机注册成功:" + user);
				ToastUtil.show(RegisterActivity.this,
						R.string.weiquan_register_success);
				IntentLauncher.openMainReceiver(this);
				finish();
			} else if (tag.equals("RESET_FINISH_TASK")) {
				ToastUtil.show(RegisterActivity.this,
						R.string.weiquan_reset_userpass_success);
				finish();
			}
		} else {
            // A failed result only shows its message and leaves the current step unchanged.
            ToastUtil.show(this, result.getMessage());
		}
	}

	@Override
	public void onFailure(String tag, Exception e) {
	}

	@Override
	public void onBackPressed() {
		// Back steps through the flipper: from the form to the code step, from there to phone
		// entry, and only at child 0 does it leave the activity. The timer is cancelled on each
		// step back.
		if (flipper.getDisplayedChild() == 0) {
			super.onBackPressed();
		} else {
			countDownTimer.cancel();
			flipper.showPrevious();
			loginView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_getcode_btn:
			if (validatePhone()) {
				resend = false;
				sendCode();
			}
			break;

		case R.id.sendcode_btn:
			confirmCode();
			break;

		case R.id.register_complete:
			submitForm();
			break;

		case R.id.sendcode_resend_textview:
			resend = true;
			sendCode();
			break;

		case R.id.register_getcode_hasAccount:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_register_layout);

		resetMode = getIntent().getBooleanExtra("state", false);
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		initRootLayout();
		bindViews();
		enableTranslucentStatus();

		// 59 * 1000 = 59000 ms in total, with 1000 ms ticks.
		final long timeInFuture = 59 * 1000;
		countDownTimer = new RegisterCountDownTimer(this, timeInFuture, 1000L);
		requestQueue = g.a().b();
	}
}
