/*
 * Holds one string and, in a(), builds a com.android.volley.e.d from
 * EmallUrls.getUserAddressListUrl(param1) and the value of b(). The superclass is typed with
 * String and ApiResult<AddressItem>.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.AddressItem;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class AddressRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult<AddressItem>> {
	
	private String param1;
	
	public AddressRequest (String param1) {
		super();
		this.param1 = param1;
	}

    @Override
    public com.android.volley.s<String> a() {
        return new com.android.volley.e.d(EmallUrls.getUserAddressListUrl(param1), b());
    }
}
