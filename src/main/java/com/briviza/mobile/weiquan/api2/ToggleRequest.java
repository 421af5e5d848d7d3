/*
 * Builds an untagged request from an item id, a boolean and a token via
 * ApiUrls.buildGetNoticeListUrl, in constructor order.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class ToggleRequest extends c<String, Result> {

	private String itemId;
	private boolean enabled;
	private String token;

	/**
	 * Same shape as FlagRequest, but the third argument is a token, not a tag.
	 */
	public ToggleRequest(String itemId, boolean enabled, String token) {

		this.itemId = itemId;
		this.enabled = enabled;
		this.token = token;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildGetNoticeListUrl(itemId, enabled, token), b());
	}
}
