// Small replacement for the obfuscated request type (com.android.volley.s) over Volley 1.2.1's Request: tag, form fields, cache lifetime.
package com.android.volley;

import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class s<T> extends Request<T> {
    private final o<T> listener;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private long cacheMillis;

    protected s(int method, String url, o<T> listener) {
        super(method, escape(url), null);
        this.listener = listener;
    }

    /** Percent-encodes spaces and non-ASCII characters, as Android's own HTTP stack does with such a URL. */
    static String escape(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(Charset.forName("UTF-8"))) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || c == '"' || c == '<' || c == '>' || c == '`' || c == '{' || c == '}' || c == '|' || c == '\\' || c == '^') {
                out.append('%').append(String.format("%02X", c));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }

    public s<T> a(Object tag) {
        setTag(tag);
        return this;
    }

    /** Adds a form field (sent in the POST body); a null value goes as an empty field, as Volley takes no nulls. */
    public s<T> a(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    /** Keeps the reply in the cache and reuses it for the given time. */
    public s<T> a(TimeUnit unit, int amount) {
        cacheMillis = unit.toMillis(amount);
        return this;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /** Decodes the reply as UTF-8, with the cache entry stamped with the lifetime set by a(TimeUnit, int). */
    protected Response<String> parseString(NetworkResponse response) {
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        if (cacheMillis > 0) {
            if (entry == null) {
                entry = new Cache.Entry();
                entry.data = response.data;
                entry.responseHeaders = response.headers;
                entry.allResponseHeaders = response.allHeaders;
            }
            entry.ttl = entry.softTtl = System.currentTimeMillis() + cacheMillis;
        }
        return Response.success(new String(response.data, Charset.forName("UTF-8")), entry);
    }

    @Override
    protected void deliverResponse(T reply) {
        if (listener != null) listener.a(reply);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (listener != null) listener.a(error);
    }
}
