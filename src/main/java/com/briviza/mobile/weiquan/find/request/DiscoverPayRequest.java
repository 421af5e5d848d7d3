/*
 * Stores a phone number, QQ number and user name. In a(), it turns all three into a URL with
 * ApiUrls.buildAmountUrl and wraps that URL, together with b(), in a new d.
 */
package com.briviza.mobile.weiquan.find.request;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

/**
 * 获取QQ或者手机可以充值的项目
 * 
 */
public class DiscoverPayRequest extends c<String, Result> {

	private String phone, qq, userName;

	public DiscoverPayRequest(String phone, String qq, String userName) {
		super();
		this.phone = phone;
		this.qq = qq;
		this.userName = userName;
	}

	@Override
	public s<String> a() {
		String url = ApiUrls.buildAmountUrl(phone, qq, userName);
		d request = new d(url, b());
		return request;
	}
}
