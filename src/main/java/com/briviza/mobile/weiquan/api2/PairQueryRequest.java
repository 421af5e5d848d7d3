/*
 * Stores two strings and, on each a() call, passes them in constructor order to
 * ApiUrls.buildUpdateSignatureUrl, returning a new d built from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class PairQueryRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;

    public PairQueryRequest(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildUpdateSignatureUrl(firstValue, secondValue), b());
    }

}
