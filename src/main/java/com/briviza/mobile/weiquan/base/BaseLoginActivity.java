/*
 * Login base activity: after the normal setContentView it finds the social login view and gives it
 * a SocialAuthManager that reports back to this activity, both for the loading state and for the
 * authorized profile. onAuthComplete then builds the login request, and a LoginTask takes over
 * from there.
 */
package com.briviza.mobile.weiquan.base;

import android.app.ProgressDialog;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api2.OauthRequest;
import com.briviza.mobile.weiquan.callback.LoadingCallback;
import com.briviza.mobile.weiquan.callback.ShareListener;
import com.briviza.mobile.weiquan.share.SocialAuthManager;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.UILoginView;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录/注册页面基类: 布局中的第三方登录按钮(UILoginView)授权后, 用平台资料向服务器登录.
 */
public class BaseLoginActivity extends BaseFragmentActivity implements LoadingCallback,
		ShareListener {
	/** 第三方登录按钮 */
	protected UILoginView loginView;
	private ProgressDialog loadingDialog;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The page layout must contain login_social_view, or setPresenter below fails on null.
		loginView = (UILoginView) findViewById(R.id.login_social_view);
		SocialAuthManager authManager = new SocialAuthManager(this);
		authManager.setAuthCallback(this);
		authManager.setShareCallback(this);
		loginView.setPresenter(authManager);
	}

	@Override
	public void showLoading() {
		// Built once and reused for later logins.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(getText(R.string.str_login_loading_text));
		}
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		// Does nothing if showLoading never ran.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 授权成功并取得平台资料后登录; 资料和平台uid以JSON发给服务器, LoginTask处理结果.
	 */
	@Override
	public void onAuthComplete(SHARE_MEDIA platform, String platformKey, Map<String, Object> info) {
		if (info == null) {
			hideLoading();
			ToastUtil.show(this, R.string.str_social_oauth_failure);
			return;
		}
		// Copied so the caller's map is left unchanged; a "uid" key already in the profile is
		// replaced by platformKey.
		Map<String, Object> data = new HashMap<String, Object>(info);
		data.put("uid", platformKey);
		OauthRequest request = new OauthRequest(platform.toString(), new Gson().toJson(data));
		com.android.volley.b.g.a().b().a(request, new LoginTask(this));
	}
}
