/*
 * Captures an activity's window into a bitmap and keeps it in a small LRU cache under a long id,
 * so a later screen can fetch it with the same id.
 */
package com.briviza.mobile.weiquan.widget.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.LruCache;
import android.view.View;

/**
 * Screenshots of screens that started another one, keyed by the id passed on in the intent
 * extra activity_screenshot_id. Only the newest few are kept: a started screen reads its
 * screenshot once, right after it is created.
 */
public class ScreenshotCache {
    /**
     * The limit of 3 counts entries, since sizeOf is not overridden; putting a fourth evicts the
     * least recently used one.
     */
    private final LruCache<Long, Bitmap> cache = new LruCache<Long, Bitmap>(3);

    /**
     * Draws the activity's window into a bitmap; null while the window has no size yet.
     */
    public Bitmap capture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return null;
        }
        // RGB_565 uses 2 bytes per pixel and has no alpha, so a 1080x1920 window takes about 4 MB.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.RGB_565);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A null screenshot is not stored.
     */
    public void put(long id, Bitmap screenshot) {
        if (screenshot != null) {
            cache.put(id, screenshot);
        }
    }

    public Bitmap get(long id) {
        // Returns null for an unknown or evicted id; a hit also marks the entry as most recently
        // used.
        return cache.get(id);
    }
}
