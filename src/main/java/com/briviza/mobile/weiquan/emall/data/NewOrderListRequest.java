/*
 * Stores a user id, goods id, page and page size and passes them in that order to
 * EmallUrls.getUserOrderListUrl inside a(). The page values are ints forwarded as given, and the
 * result type is ApiResult of NewOrderItem, the same as the detail request.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class NewOrderListRequest extends
		c<String, ApiResult<NewOrderItem>> {

	private String userId;
	private String goodsId;
	private int page;
	private int pageSize;

	public NewOrderListRequest(String userId,String goodsId,int page,int pageSize) {
		this.userId = userId;
		this.goodsId = goodsId;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public s<String> a() {
		return new com.android.volley.e.d(
				EmallUrls.getUserOrderListUrl(userId,goodsId,page,pageSize), b());
	}

}
