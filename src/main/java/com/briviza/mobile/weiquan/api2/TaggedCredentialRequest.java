/*
 * Holds three strings: a() builds the URL from the first two through
 * ApiUrls.buildShijiLikeListUrl, wraps it with b() in a new d, then passes the third to that d's a
 * method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedCredentialRequest extends c<String,Result> {
    private String secondValue;
    private String firstValue;
    private String thirdValue;
    public TaggedCredentialRequest(String firstValue, String secondValue, String thirdValue) {
        this.secondValue = secondValue;
        this.firstValue = firstValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // thirdValue never enters the URL, and its cast to Object decides which a overload
        // receives it.
        return new d(ApiUrls.buildShijiLikeListUrl(firstValue, secondValue),
                b()).a((Object) thirdValue);
    }

}
