/*
 * Stores eight strings and, in a(), passes them in positional order to
 * EmallUrls.addUserAddressUrl. It then builds a com.android.volley.e.d from that URL and the value
 * of b(), typed with ApiResult<AddressAreaItem>.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.AddressAreaItem;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class AreaSearchRequest extends com.android.volley.b.c<String, com.briviza.mobile.weiquan.emall.contants.ApiResult<AddressAreaItem>> {
	
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private String param6;
	private String param7;
	private String param8;
	
	public AreaSearchRequest (String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8) {
		super();
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
		this.param4 = param4;
		this.param5 = param5;
		this.param6 = param6;
		this.param7 = param7;
		this.param8 = param8;
	}

    @Override
    public com.android.volley.s<String> a() {
        // Every argument is a String, so the compiler cannot catch a reordering. Keep param1
        // through param8 matched to addUserAddressUrl's parameter list.
        return new com.android.volley.e.d(EmallUrls.addUserAddressUrl(param1, param2, param3, param4, param5, param6, param7, param8), b());
    }
}
