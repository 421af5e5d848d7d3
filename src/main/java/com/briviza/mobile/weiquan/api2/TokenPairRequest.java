/*
 * Stores two strings and, on each a() call, passes them in constructor order to
 * ApiUrls.buildSgClickUrl, returning a new d made from that URL and the inherited b() result.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TokenPairRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;

    public TokenPairRequest(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildSgClickUrl(firstValue, secondValue),
                b());
    }

}
