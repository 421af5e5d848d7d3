// Small replacement for the obfuscated network singleton (com.android.volley.b.g) over Volley 1.2.1: queues and image loader.
package com.android.volley.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

public class g {
    private static RequestQueue queue;
    private static final Queues QUEUES = new Queues();
    private static final Images IMAGES = new Images();

    /**
     * Makes and starts the RequestQueue; called from Application.onCreate. A later call (a new
     * Application, as in each Robolectric test) cancels the old queue's requests, so no late reply
     * reaches the old screens, stops it and starts afresh. Built like Volley.newRequestQueue(context)
     * minus its reference to Apache HttpClient.
     */
    public static synchronized void init(Context context) {
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
        }
        File dir = new File(context.getApplicationContext().getCacheDir(), "volley");
        queue = new RequestQueue(new DiskBasedCache(dir), new BasicNetwork(new HurlStack()));
        queue.start();
        IMAGES.holder.loader = null;
    }

    static synchronized RequestQueue queue() {
        if (queue == null) throw new IllegalStateException("g.init(context) was not called");
        return queue;
    }

    public static Queues a() {
        return QUEUES;
    }

    public static Images b() {
        return IMAGES;
    }

    public static class Queues {
        private final m background = new m();
        private final m main = new m();

        /** Queue for background senders (receivers, services). */
        public m a() {
            return background;
        }

        /** Default queue. */
        public m b() {
            return main;
        }
    }

    public static class Images {
        private final ImageHolder holder = new ImageHolder();

        public ImageHolder a() {
            return holder;
        }
    }

    public static class ImageHolder {
        private ImageLoader loader;

        public synchronized ImageLoader a() {
            if (loader == null) {
                final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        return value.getByteCount();
                    }
                };
                loader = new ImageLoader(queue(), new ImageLoader.ImageCache() {
                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
            }
            return loader;
        }
    }
}
