// Small replacement for the obfuscated reply handler (com.android.volley.b.b) used with Volley 1.2.1: AsyncTask-like, parse off the main thread.
package com.android.volley.b;

import com.android.volley.VolleyError;

public abstract class b<P, R> {
    public b() {}

    /** Runs on a background thread with the reply. */
    public abstract R doInBackground(P reply);

    /** Runs on the main thread with doInBackground's result. */
    public void onPostExecute(R result) {}

    /** Runs on the main thread when the request fails. */
    public void onError(VolleyError error) {}
}
