/*
 * Captures four strings; a() sends the first three, in order, to ApiUrls.buildDeleteSayUrl, builds
 * a new d from that URL and b(), then passes the fourth to the d's a method and returns the
 * result.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedThreeFieldRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;

    public TaggedThreeFieldRequest(String firstValue, String secondValue, String thirdValue,
            String fourthValue) {
        this.fourthValue = fourthValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // Only fourthValue stays outside the URL, and its cast to Object decides which overload of
        // a is chosen.
        return new d(ApiUrls.buildDeleteSayUrl(firstValue, secondValue, thirdValue),
                b()).a((Object) fourthValue);
    }

}
