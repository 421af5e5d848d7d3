/*
 * Stores three strings; a() passes the first two to ApiUrls.buildLikeSayListUrl, builds a new d
 * from that URL and b(), then hands the third to the d's a method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedPairTokenRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public TaggedPairTokenRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // The third value is kept out of the URL, and the Object cast decides which overload of a
        // is used for it.
        return new d(ApiUrls.buildLikeSayListUrl(firstValue, secondValue),
                b()).a((Object) thirdValue);
    }

}
