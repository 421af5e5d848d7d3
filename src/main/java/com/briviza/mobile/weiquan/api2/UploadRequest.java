/*
 * Passes a user id, token, item id, image path and file name to ApiUrls.buildGetSayListUrl; no tag
 * is set.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class UploadRequest extends c<String, Result> {
	
	private String userId;
	private String token;
	private String itemId;
	private String fileName;
	private String data;

	/**
	 * The imgPath argument is stored as data and goes to the URL builder before fileName, matching
	 * the constructor order.
	 */
	public UploadRequest(String userId, String token, String itemId, String imgPath, String fileName) {

		this.userId = userId;
		this.token = token;
		this.itemId = itemId;
		this.fileName = fileName;
		this.data = imgPath;
	}

	@Override
	public s<String> a() {
		
		return new d(ApiUrls.buildGetSayListUrl(userId, token, itemId, data, fileName), b());
	
	}
}
