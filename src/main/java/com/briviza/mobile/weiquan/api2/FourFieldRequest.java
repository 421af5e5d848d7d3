/*
 * Keeps four strings and, whenever a() is called, turns them into a d built from
 * ApiUrls.buildSetLikeUrl, which takes all four in constructor order, together with b().
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FourFieldRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;

    public FourFieldRequest(String firstValue, String secondValue, String thirdValue,
            String fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public s<String> a() {
        // A new d is created on each call, so calling a() twice gives two separate objects built
        // from the same stored values.
        return new d(ApiUrls.buildSetLikeUrl(firstValue, secondValue, thirdValue, fourthValue),
                b());
    }

}
