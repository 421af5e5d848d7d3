/*
 * Holds two strings and, in a(), builds a com.android.volley.e.d from
 * EmallUrls.getUserAddressUrl(param1, param2) and the value of b(). The superclass is typed with
 * String and ApiResult<AddressDetailsItem>.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.AddressDetailsItem;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class AddressDetailsByIdRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult<AddressDetailsItem>>{
	
	private String param1;
	private String param2;
	
	public AddressDetailsByIdRequest (String param1, String param2) {
		super();
		this.param1 = param1;
		this.param2 = param2;
	}

    @Override
    public com.android.volley.s<String> a() {
    	return new com.android.volley.e.d(EmallUrls.getUserAddressUrl(param1, param2), b());
    }
}
