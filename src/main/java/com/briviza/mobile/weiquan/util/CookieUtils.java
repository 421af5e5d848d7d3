/*
 * Manages WebView cookies through CookieManager, with CookieSyncManager created before use and
 * synced afterwards. setAuthCookie builds a tab-separated login string from the current user and
 * community id, encrypts it with AesUtils and hands it to setCookie. setCookie clears every stored
 * cookie before setting the new one, so after a call only that cookie remains.
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.User;

public class CookieUtils {
	
	/**
	 * 移除所有cookie
	 */
	public static void clearCookies(Context context) {
		// CookieSyncManager.getInstance throws unless createInstance has run first, so this call
		// must precede the sync below.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieManager.removeSessionCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 设置认证cookie
	 */
	public static void setAuthCookie(Context context, String url) {
		// cookie: sdx_user_id=encrypted(uid\tauth\tid\tandroid)
		User user = AppContext.getInstance().getUser();
		// With no logged-in user, the uid "0" and an empty auth are sent.
		String uid = "0";
		String auth = "";
		if (user != null) {
			uid = user.getUser_id();
			auth = user.getAuth();
		}
		String cid = ApiUrls.getMquanId();
		Uri uri = Uri.parse(url);
		String text = uid + "\t" + auth + "\t" + cid + "\tandroid";
		// A placeholder key (the real one is not in the sources), 16 bytes as AES needs.
		text = AesUtils.encrypt(text, "YOUR_AUTH_COOKIE");
		// Each '+' from the encrypted text becomes '-', so the cookie value carries no plus signs.
		text = text.replace('+', '-');
		String cookieValue = "sdx_user_id=" + text;
		// Only the URL's host is passed as the cookie's URL, not the full address.
		setCookie(context, uri.getHost(), cookieValue);
	}
	
	public static void setCookie(Context context, String url, String value) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		// Clearing here means an auth cookie set through this method discards any cookie set
		// earlier.
		cookieManager.removeAllCookie();
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, value);
		CookieSyncManager.getInstance().sync();
	}
	
}
