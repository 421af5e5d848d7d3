/*
 * Builds its d object from EmallUrls.getRegionUrl() and b(), and declares its result as ApiResult
 * of AddressAreaItem. It takes no parameters, so every instance uses the same URL.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.emall.bean.AddressAreaItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class AddressAreaRequest extends
		c<String, ApiResult<AddressAreaItem>> {

	@Override
	public s<String> a() {
		return new com.android.volley.e.d(
				EmallUrls.getRegionUrl(), b());
	}

}
