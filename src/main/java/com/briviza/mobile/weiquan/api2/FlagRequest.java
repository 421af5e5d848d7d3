/*
 * Builds a tagged request from an item id and a boolean through ApiUrls.buildTaskListUrl.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FlagRequest extends c<String, Result> {

	private String itemId;
	private String tag;
	private boolean enabled;

	/**
	 * The boolean sits between the id and the tag here, but it directly follows the id in the URL
	 * call.
	 */
	public FlagRequest(String itemId, boolean enabled, String tag) {

		this.itemId = itemId;
		this.enabled = enabled;
		this.tag = tag;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildTaskListUrl(itemId, enabled) , b()).a((Object) tag);
	}
}
