// Small replacement for the obfuscated network error (com.android.volley.c.h) over Volley 1.2.1's VolleyError.
package com.android.volley.c;

import com.android.volley.VolleyError;

public class h extends VolleyError {
    public h(Throwable cause) {
        super(cause);
    }

    /** Wraps a Volley error, keeping its networkResponse. */
    public h(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }
}
