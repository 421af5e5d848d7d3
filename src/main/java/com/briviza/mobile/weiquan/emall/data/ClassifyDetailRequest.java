/*
 * Keeps two strings and, in a(), builds a com.android.volley.e.d from
 * EmallUrls.addOrderTestUrl(param1, param2) and the value of b(). The declared result type is
 * ApiResult<ClassifyItem>.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class ClassifyDetailRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult<ClassifyItem>> {
	private String param1;
	private String param2;
	public ClassifyDetailRequest(String param1, String param2){
		super();
		this.param1 = param1;
		this.param2 = param2;
	}
	
	@Override
	public com.android.volley.s<String> a() {
		return new com.android.volley.e.d(EmallUrls.addOrderTestUrl(param1, param2), b());
	}
}
