/*
 * Holds two strings and, each time a() runs, passes them in constructor order to
 * ApiUrls.buildPhoneMsgUrl, then returns a new d made from that URL and b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class SignedPairRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;

    public SignedPairRequest(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildPhoneMsgUrl(firstValue, secondValue), b());
    }

}
