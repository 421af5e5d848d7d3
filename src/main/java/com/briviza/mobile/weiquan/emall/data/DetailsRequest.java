/*
 * Keeps two strings and, in a(), builds a com.android.volley.e.d from
 * EmallUrls.getGoodsMessageUrl(firstParam, secondParam) and the value of b(). Its result type is
 * DetailsInfo directly, not an ApiResult.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class DetailsRequest extends com.android.volley.b.c<String, DetailsInfo>{
	private String firstParam;
	private String secondParam;
	public DetailsRequest(String firstParam, String secondParam){
		super();
		this.secondParam = secondParam;
		this.firstParam = firstParam;
	}
	@Override
	public com.android.volley.s<String> a() {
		return new com.android.volley.e.d(EmallUrls.getGoodsMessageUrl(firstParam, secondParam), b());
	}
}
