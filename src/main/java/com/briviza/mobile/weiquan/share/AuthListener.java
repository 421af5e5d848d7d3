/*
 * Handles Umeng authorization events for one platform and reports through the owning
 * SocialAuthManager. Errors, cancels and an empty uid show a string and hide loading; a non-empty
 * uid starts the platform-info fetch.
 */
package com.briviza.mobile.weiquan.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

class AuthListener implements UMAuthListener {
	
	final SHARE_MEDIA fPlatform;
	final SocialAuthManager owner;
	
	AuthListener(SocialAuthManager owner, SHARE_MEDIA platform) {
		this.owner = owner;
		fPlatform = platform;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		// authCallback must be set before any login call, because this line dereferences it
		// without a null check.
		owner.authCallback.showLoading();
	}
	
	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		ToastUtil.show(owner.context, R.string.str_social_oauth_failure);
		owner.authCallback.hideLoading();
	}
	
	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		String uid = value.getString("uid");
		// A missing uid gives null, which isEmpty treats as empty; the fetch uses the stored
		// platform, not the callback parameter.
		if (!TextUtils.isEmpty(uid)) {
			owner.fetchPlatformInfo(uid, fPlatform);
			ToastUtil.show(owner.context, R.string.str_social_oauth_success);
		} else {
			ToastUtil.show(owner.context, R.string.str_social_oauth_failure);
			owner.authCallback.hideLoading();
		}
	}
	
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		ToastUtil.show(owner.context, R.string.str_social_oauth_cancel);
		owner.authCallback.hideLoading();
	}
}
