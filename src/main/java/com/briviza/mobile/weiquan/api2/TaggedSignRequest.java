/*
 * Stores three strings: a() builds the URL from the first two through ApiUrls.buildIndexDataUrl,
 * creates a d from it and b(), then hands the third to that d's a method.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class TaggedSignRequest extends c<String,Result> {
    private String firstValue;
    /**
     * thirdValue is declared before secondValue, but each field is assigned by name, so this order
     * does not matter.
     */
    private String thirdValue;
    private String secondValue;

    public TaggedSignRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.thirdValue = thirdValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        return new d(ApiUrls.buildIndexDataUrl(firstValue, secondValue),
                b()).a((Object) thirdValue);
    }

}
