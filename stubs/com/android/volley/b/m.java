// Small replacement for the obfuscated request queue (com.android.volley.b.m) over Volley 1.2.1's RequestQueue.
package com.android.volley.b;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.android.volley.o;
import com.android.volley.s;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class m {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "volley-task");
        t.setDaemon(true);
        return t;
    });

    m() {}

    /** Sends the request; the reply goes through task.doInBackground (background) and task.onPostExecute (main thread). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(c<?, ?> request, final b<?, ?> task) {
        final b<Object, Object> t = (b) task;
        final Handler main = new Handler(Looper.getMainLooper());
        final s<?>[] sent = new s<?>[1];
        sent[0] = send(request, new o<Object>() {
            @Override
            public void a(final Object reply) {
                BACKGROUND.execute(() -> {
                    try {
                        final Object result = t.doInBackground(reply);
                        main.post(() -> {
                            if (!sent[0].isCanceled()) t.onPostExecute(result);
                        });
                    } catch (final RuntimeException e) {
                        main.post(() -> t.onError(new VolleyError(e)));
                    }
                });
            }

            @Override
            public void a(VolleyError error) {
                t.onError(error);
            }
        });
    }

    /** Sends the request and reports to the listener. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(c<?, ?> request, o<?> listener) {
        send(request, (o) listener);
    }

    /** Cancels every queued request with this tag. */
    public void a(Object tag) {
        g.queue().cancelAll(tag);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static s<?> send(c request, o<Object> listener) {
        request.listener = listener;
        s<?> req = request.a();
        listener.a();
        g.queue().add(req);
        return req;
    }
}
