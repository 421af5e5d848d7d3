/*
 * Forwards platform user info to the owner's share callback, along with the platform and the uid
 * as the key.
 */
package com.briviza.mobile.weiquan.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class PlatformInfoListener implements UMDataListener {
	
	final String platformKey;
	final SHARE_MEDIA media;
	final SocialAuthManager owner;

	PlatformInfoListener(SocialAuthManager owner, SHARE_MEDIA platform, String key) {
		this.owner = owner;
		this.media = platform;
		this.platformKey = key;
	}
	
	@Override
	public void onStart() {}
	
	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// Does nothing when no share callback is set; the status code is never checked.
		if (owner.shareCallback != null) {
			owner.shareCallback.onAuthComplete(media, platformKey, info);
		}
	}
}
