/*
 * Starts Umeng authorization for SHARE_MEDIA.QQ, SINA or WEIXIN and routes the results to two
 * callbacks. Each login call authorizes through AuthListener; on a non-empty uid, that listener
 * calls fetchPlatformInfo, whose PlatformInfoListener passes the info to shareCallback. Both
 * callbacks and the context are package-private fields, which those listeners read.
 */
package com.briviza.mobile.weiquan.share;

import android.app.Activity;
import android.content.Context;

import com.briviza.mobile.weiquan.callback.LoadingCallback;
import com.briviza.mobile.weiquan.callback.ShareListener;
import com.umeng.sharesdk.UMShareHelper;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocialAuthManager{

	private UMSocialHelper instance;
	Context context;
	LoadingCallback authCallback;
	ShareListener shareCallback;
	

	/**
	 * The context must be an Activity; any other Context throws ClassCastException at the cast.
	 */
	public SocialAuthManager(Context context) {
		this.context = context;
		// the helper instance itself is not kept
		new UMShareHelper((Activity) context);
		this.instance = UMSocialHelper.getInstance();
	}
	
	private void authorize(final SHARE_MEDIA platform) {
		instance.authorize(context, platform, new AuthListener(this, platform));
	}
	
	final void fetchPlatformInfo(String uid, final SHARE_MEDIA platform) {
		PlatformInfoListener listener = new PlatformInfoListener(this, platform, uid);
		instance.getPlatformInfo(context, platform, listener);
	}
	
	public void loginQq() {
		authorize(SHARE_MEDIA.QQ);
	}
	
	public void loginSina() {
		authorize(SHARE_MEDIA.SINA);
	}
	
	public void loginWeixin() {
		authorize(SHARE_MEDIA.WEIXIN);
	}
	
	public void setAuthCallback(LoadingCallback authCallback) {
		this.authCallback = authCallback;
	}
	
	public void setShareCallback(ShareListener shareCallback) {
		this.shareCallback = shareCallback;
	}
}
