/*
 * Turns three strings into a d when a() runs: the first and third go to
 * ApiUrls.buildDeleteCommentUrl, and the second goes to request.a together with the literal
 * "auth".
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class AuthHeaderRequest extends c<String, Result> {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public AuthHeaderRequest(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public s<String> a() {
        // The second constructor argument never enters the URL, so swapping the argument order
        // would send it to the wrong place.
        s<String> request = new d(1, ApiUrls.buildDeleteCommentUrl(
                firstValue, thirdValue), b());
        request.a("auth", secondValue);
        return request;
    }
}
