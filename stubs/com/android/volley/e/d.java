// Small replacement for the obfuscated string request (com.android.volley.e.d) over Volley 1.2.1: reply decoded as UTF-8.
package com.android.volley.e;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.o;
import com.android.volley.s;

public class d extends s<String> {
    public d(String url, o<String> listener) {
        this(Method.GET, url, listener);
    }

    public d(int method, String url, o<String> listener) {
        super(method, url, listener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return parseString(response);
    }
}
