/*
 * Stores one order id and hands it to EmallUrls.getOrderMsgUrl each time a() runs, pairing that
 * URL with b(). Its result is declared as ApiResult of NewOrderItem.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class NewOrderDetailRequest extends
		c<String, ApiResult<NewOrderItem>> {

	private String orderId;
	public NewOrderDetailRequest(String orderId) {
		this.orderId = orderId;
	}
	
	@Override
	public s<String> a() {
		return new com.android.volley.e.d(
				EmallUrls.getOrderMsgUrl(orderId), b());
	}

}
