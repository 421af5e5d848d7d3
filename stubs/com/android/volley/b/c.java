// Small replacement for the obfuscated request factory (com.android.volley.b.c) over Volley 1.2.1: builds the request the queue sends.
package com.android.volley.b;

import com.android.volley.o;
import com.android.volley.s;

public abstract class c<T, R> {
    o<T> listener;

    /** Builds the request; pass b() as its listener. */
    public abstract s<T> a();

    /** The listener installed by the queue (m) before a() is called. */
    public o<T> b() {
        return listener;
    }
}
