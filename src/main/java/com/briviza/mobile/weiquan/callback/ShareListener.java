/*
 * Receives a completed social authorization, with the platform, the user's key there and the
 * profile.
 */
package com.briviza.mobile.weiquan.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives the platform profile once a social authorization has completed.
 */
public interface ShareListener {

	/**
	 * In BaseLoginActivity a null info means the profile could not be used and login stops with a
	 * toast.
	 */
	void onAuthComplete(SHARE_MEDIA platform, String platformKey, Map<String, Object> info);
}
