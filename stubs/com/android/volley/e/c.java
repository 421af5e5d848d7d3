// Small replacement for the obfuscated multipart string request (com.android.volley.e.c) over Volley 1.2.1: reply decoded as UTF-8.
package com.android.volley.e;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.o;

public class c extends b<String> {
    public c(int method, String url, o<String> listener) {
        super(method, url, listener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return parseString(response);
    }
}
