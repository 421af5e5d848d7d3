/*
 * Has the same shape as GoodsRequest: it stores a user id, goods id and sort type and passes them
 * in that order to EmallUrls.getOrderConfUrl in a(), but declares its result as ApiResult of
 * ShopOrderInfo.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.emall.bean.ShopOrderInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class ShopOrderRequest extends
		c<String, ApiResult<ShopOrderInfo>> {

	private String userId;
	private String goodsId;
	private String sortType;

	public ShopOrderRequest(String userId,String goodsId,String sortType) {
		this.userId = userId;
		this.goodsId = goodsId;
		this.sortType = sortType;
	}

	@Override
	public s<String> a() {
		return new com.android.volley.e.d(
				EmallUrls.getOrderConfUrl(userId,goodsId,sortType), b());
	}

}
