/*
 * Listens for the end of a social share and, only on the success status code, sends the share
 * broadcast with the platform name.
 */
package com.briviza.mobile.weiquan.callback;

import android.content.Context;

import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Reports a successful share as a share broadcast, which ShareBroadcastReceiver turns into points.
 */
public class ShareResultListener implements SnsPostListener {

	private final Context context;

	public ShareResultListener(Context context) {
		this.context = context;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		// Any other status code sends nothing, so failed shares earn no points.
		if (eCode == StatusCode.ST_CODE_SUCCESSED) {
			IntentLauncher.sendShareBroadcast(context, platform.toString());
		}
	}
}
