/*
 * Login screen. A click on the login button first checks that both fields are filled, then shows
 * progress dialog 1000, hides the keyboard and sends a LoginRequest whose LoginTask reports back
 * to onSuccess or onFailure. On success the user is stored in AppContext and prefs, observers get
 * "login", and the screen finishes with RESULT_OK. Every other outcome dismisses the dialog and
 * shows a toast. The register and forgot-password links open register screens through
 * IntentLauncher.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api2.LoginRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseLoginActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.ToastUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener, ResultListener {

    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton;
    private TextView forgotPasswordView;
    private TextView registerView;
    private TextView agreementView;

    /**
     * Builds the agreement text as the agree part followed by the protocol part, with only the
     * protocol part highlighted. It also makes this activity the click listener for the login
     * button and the two links.
     */
    private void initRootLayout() {
        agreementView = (TextView) findViewById(R.id.login_agree);
        String agreePart = getString(R.string.str_register_agree_protocal);
        String protocalPart = getString(R.string.str_register_user_protocal);
        String totalMsg = agreePart + protocalPart;
        agreementView.setText(AppUtils.highlightMatches(totalMsg, protocalPart));

        accountInput = (EditText) findViewById(R.id.account_login);
        passwordInput = (EditText) findViewById(R.id.password_login);

        forgotPasswordView = (TextView) findViewById(R.id.forgetPsw_textview);
        forgotPasswordView.setOnClickListener(this);
        registerView = (TextView) findViewById(R.id.login_register_newuser);
        registerView.setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.login_next);
        loginButton.setOnClickListener(this);
    }

    /**
     * Checks the account before the password and toasts the hint for the first empty field. It
     * returns true only when both fields hold text.
     */
    private boolean bindViews() {
        if (TextUtils.isEmpty(accountInput.getText())) {
            ToastUtil.show(this, R.string.str_login_account_hint);
            return false;
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            ToastUtil.show(this, R.string.str_login_password_hint);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Dialog id 1000 must match the id in onCreateDialog and the dismissDialog calls in both
     * callbacks. Otherwise the progress dialog is never built or never removed.
     */
    private void enableTranslucentStatus() {
        showDialog(1000);
        AppUtils.setSoftInputVisible(passwordInput, false);
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        m executor = g.a().b();
        executor.a(new LoginRequest(account, password), new LoginTask("", this));
    }

    @Override
    public void onSuccess(String tag, Result result) {
        // The dialog is dismissed before the result is checked, so it goes away on both branches.
        dismissDialog(1000);
        if (result.isSuccess()) {
            User user = (User) result.getData();
            // The user is set in AppContext and saved to prefs before observers are notified, so
            // MainActivity.update handles "login" only after the user is stored.
            AppContext.getInstance().setUser(user);
            PrefsUtil.saveUser(this, user);
            AppContext.getInstance().notifyObservers("login");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // For an unsuccessful result, the message text from the result is shown as is.
            ToastUtil.show(this, result.getMessage());
        }
    }

    @Override
    public void onFailure(String tag, Exception exception) {
        dismissDialog(1000);
        // A failed request always shows the same fixed tip, whatever the exception.
        ToastUtil.show(this, R.string.str_login_failure_tip);
        exception.printStackTrace();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_next:
                if (bindViews())
                    enableTranslucentStatus();
                break;
            case R.id.login_register_newuser:
                IntentLauncher.openRegisterDirect(this);
                break;
            case R.id.forgetPsw_textview:
                // The forgot-password link also goes through IntentLauncher, but to openRegister
                // rather than openRegisterDirect.
                IntentLauncher.openRegister(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_login_layout);
        initRootLayout();
    }

    /**
     * @param id ：对话框的标识
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // Only id 1000 gets a custom dialog. It is not cancelable, so the user cannot close it
        // while the login request is pending. Any other id falls through to the superclass.
        if (id == 1000) {
            ProgressDialog progress = new ProgressDialog(this);
            dialog = progress;
            progress.setCancelable(false);
            progress.setMessage(getText(R.string.str_login_loading_text));
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
