// Small replacement for the obfuscated request listener (com.android.volley.o) over Volley 1.2.1: start, error, reply.
package com.android.volley;


public class o<T> {
    /** Called before the request is queued. */
    public void a() {}

    /** Called on the main thread when the request fails. */
    public void a(VolleyError error) {}

    /** Called on the main thread with the parsed reply. */
    public void a(T reply) {}
}
