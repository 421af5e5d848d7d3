/*
 * Shows the login form, requires a non-empty account and password, and passes them in a
 * LoginRequest, together with a LoginListener holding this activity, to the object returned by
 * f.a().b(). onLoginSuccess reads a User from a Result and logs its user_id into the ChatManager.
 * The register link opens RegisterActivity plainly, and the forgot-password link opens it with the
 * "state" extra set to true.
 */
package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.chat.ChatManager;
import com.briviza.mobile.weiquan.request.LoginRequest;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.UIToolBar;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	
	private UIToolBar toolBar;
	private Button loginButton;
	private TextView forgetPswView;
	private TextView agreeView;
	private EditText accountInput;
	private EditText passwordInput;
	private TextView registerView;

	/**
	 * The account is checked first, so when both fields are empty only the account hint is shown.
	 * Returns true only when both fields hold text, and TextUtils.isEmpty treats null the same as
	 * empty.
	 */
	private boolean validateInput() {
		boolean valid = false;
		if (TextUtils.isEmpty(accountInput.getText())) {
			ToastUtil.show(this, R.string.login_accoutn_hint);
		} else if (TextUtils.isEmpty(passwordInput.getText())) {
			ToastUtil.show(this, R.string.login_password_hint);
		} else {
			valid = true;
		}
		return valid;
	}

	private void doLogin() {
		// The keyboard is hidden from the password field before the request is sent, and both
		// values are passed exactly as typed, without trimming.
		ViewUtil.setSoftInputVisible(passwordInput, false);
		String account = accountInput.getText().toString();
		String password = passwordInput.getText().toString();
		f.a().b().a(new LoginRequest(account, password), new LoginListener(this));
	}

	protected void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());
		agreeView = (TextView) findViewById(R.id.login_agree);
		String agreeText = getString(R.string.register_argee_protocal);
		String protocolText = getString(R.string.register_user_protocal);
		// The protocol text is appended to the agreement text, and the same protocol string is
		// passed as the part to highlight.
		agreeView.setText(ViewUtil.highlightText(this, agreeText + protocolText, protocolText));
		accountInput = (EditText) findViewById(R.id.account_login);
		passwordInput = (EditText) findViewById(R.id.password_login);
		forgetPswView = (TextView) findViewById(R.id.forgetPsw_textview);
		forgetPswView.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.login_register_newuser);
		registerView.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.login_next);
		loginButton.setOnClickListener(this);
	}

	public void onLoginSuccess(Result result) {
		// Result.getData() must hold a User here, otherwise the cast throws ClassCastException.
		ChatManager.getInstance(AppContext.getInstance()).login(((User) result.getData()).getUser_id());
	}

	@Override
	public void onClick(android.view.View view) {
		switch (view.getId()) {
			case R.id.login_next:
				// The request is sent only after validateInput passes; a failing check has already
				// shown its own toast.
				if (validateInput()) {
					doLogin();
				}
				break;
			case R.id.login_register_newuser:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.forgetPsw_textview: {
				// the register screen doubles as the password reset screen
				Intent intent = new Intent(this, RegisterActivity.class);
				intent.putExtra("state", true);
				startActivity(intent);
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since every findViewById there looks inside it.
		setContentView(R.layout.login_layout);
		initViews();
	}

}
