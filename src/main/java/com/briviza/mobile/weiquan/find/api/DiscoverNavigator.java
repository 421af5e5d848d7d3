/*
 * Static entry points that turn a tap in the discover screens into navigation. Most of them build
 * an explicit Intent for one activity and start it from the given context. openVerifyCode is the
 * only one that waits for a result. openScore sends users who are not logged in to the login
 * screen. openSchemeVideo first tries a deep link into another app and falls back to a web view.
 */
package com.briviza.mobile.weiquan.find.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.find.DiscoverQQActivity;
import com.briviza.mobile.weiquan.find.DiscoverScoreActivity;
import com.briviza.mobile.weiquan.find.DiscoverTariffeActivity;
import com.briviza.mobile.weiquan.find.DiscoverVipActivity;
import com.briviza.mobile.weiquan.find.DiscoverWithdrawActivity;
import com.briviza.mobile.weiquan.find.VerifyCodeActivity;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;

public class DiscoverNavigator {

	/**
	 * Needs an Activity rather than a Context because it uses startActivityForResult, so the
	 * caller's onActivityResult must check for request code 1.
	 */
	public static void openVerifyCode(Activity target) {
		Intent intent = new Intent(target, VerifyCodeActivity.class);
		target.startActivityForResult(intent, 1);
	}

	public static void openTariff(Context target) {
		Intent intent = new Intent(target, DiscoverTariffeActivity.class);
		target.startActivity(intent);
	}

	/**
	 * Passes a null title through to IntentLauncher.openWebView.
	 */
	public static void openWebView(Context context, String url) {
		IntentLauncher.openWebView(context, null, url);
	}

	public static void openVip(Context target) {
		Intent intent = new Intent(target, DiscoverVipActivity.class);
		target.startActivity(intent);
	}

	public static void openSchemeVideo(Context context, String query) {
		Bundle bundle = AppUtils.parseQuery(query);
		String scheme = bundle.getString("AndroidSchemes");
		bundle.getString("AndroidPagename");
		String downloadUrl = bundle.getString("DownLoad");

		try {
			scheme = scheme + "://video?pagename=" + context.getPackageName();
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(scheme));
			context.startActivity(intent);

		} catch (Exception e) {
			// target app not installed: open the download page instead
			IntentLauncher.openWebView(context, "找工作", downloadUrl);
		}
	}

	public static void openQq(Context context) {
		Intent intent = new Intent(context, DiscoverQQActivity.class);
		context.startActivity(intent);
	}

	public static void openWithdraw(Context context) {
		Intent intent = new Intent(context, DiscoverWithdrawActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Login state is read from the AppContext singleton on each call, so the choice follows the
	 * current session.
	 */
	public static void openScore(Context context) {
		if (AppContext.getInstance().isLoggedIn()) {
			Intent intent = new Intent(context, DiscoverScoreActivity.class);
			context.startActivity(intent);
		} else {
			IntentLauncher.openLogin(context);
		}
	}
}
