/*
 * Captures four strings; a() forwards them in constructor order to ApiUrls.buildBindPhoneUrl and
 * wraps the resulting URL with b() in a new d.
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class SignedFourFieldRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;

    public SignedFourFieldRequest(String firstValue, String secondValue, String thirdValue,
            String fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public s<String> a() {
        // The private fields are set only in the constructor, so every a() call on one instance
        // gives the URL builder the same arguments.
        return new d(ApiUrls.buildBindPhoneUrl(firstValue, secondValue, thirdValue, fourthValue),
                b());
    }

}
