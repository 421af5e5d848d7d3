/*
 * Holds three strings; a() turns the first two into a URL with ApiUrls.buildSetUserQuanUrl, builds
 * a d from it and b(), then passes the third to the d's a method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public TaggedRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // thirdValue is not part of the URL, and the Object cast decides which a overload it is
        // sent to.
        return new d(ApiUrls.buildSetUserQuanUrl(firstValue, secondValue),
                b()).a((Object) thirdValue);
    }

}
