/*
 * Stores two strings; a() builds an e.c from the first, passed through ApiUrls.buildUpdateFaceUrl,
 * and hands the second to b together with the literal "face".
 */
package com.briviza.mobile.weiquan.api2;

import com.android.volley.b.c;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.Result;

public class FaceUploadRequest extends c<String,Result> {
    private String firstValue;
    private String secondValue;

    public FaceUploadRequest(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public s<String> a() {
        // The declared type e.b<String> is what exposes the b call made on the next line.
        com.android.volley.e.b<String> request = new com.android.volley.e.c(1, ApiUrls.buildUpdateFaceUrl(firstValue), b());
        request.b("face", secondValue);
        return request;
    }

}
