/*
 * Stores a special id and a page index and passes both to EmallUrls.getSubjectMsgUrl in a(). The
 * page index is a String here, whereas NewOrderListRequest takes its page as an int.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.emall.bean.SpecialInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;

public class SpecialRequest extends
		c<String, ApiResult<SpecialInfo>> {

	private String specialId;
	private String pageIndex;

	public SpecialRequest(String specialId,String pageIndex) {
		this.specialId = specialId;
		this.pageIndex = pageIndex;
	}

	@Override
	public s<String> a() {
		return new com.android.volley.e.d(
				EmallUrls.getSubjectMsgUrl(specialId,pageIndex), b());
	}

}
