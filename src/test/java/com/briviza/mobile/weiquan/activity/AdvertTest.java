/*
 * Covers the launch advert across two app starts. The main screen's start reads the stub store's
 * advert entry, saves its image URL through PrefsUtil and downloads it; an AdvertActivity built
 * afterwards shows that image through Glide. With status "0", the saved URL is cleared and the
 * advert screen falls back to the splash drawable. The first test empties Glide's disk cache and
 * uses a unique image path, so the store's request log shows a real download.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch advert: adv_img's reply at the main screen's start, shown by the next start's AdvertActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
    /**
     * Used only to seed prefs as if an earlier start had saved an advert, which status "0" must
     * then clear.
     */
    private static final String IMG = "http://server.example/img/advert_1080_1920.png";

    /**
     * True when any request the store recorded had exactly this path.
     */
    private static boolean fetched(Store store, String path) {
        for (Request request : store.requests()) {
            if (request.path.equals(path)) return true;
        }
        return false;
    }

    @Test
    public void anAdvertOnIsDownloadedAndShownAtTheNextStart() throws InterruptedException {
        final Store store = Backend.fresh();
        final Application app = RuntimeEnvironment.getApplication();
        // Glide's disk cache outlives a test: emptied so the image is fetched again.
        Thread clear = new Thread(() -> Glide.get(app).clearDiskCache());
        clear.start();
        clear.join();
        // An image of its own: an earlier test's main screen may have left its download of the seeded
        // one unfinished, and Glide would join this download to that job.
        String path = "/img/advert_" + System.nanoTime() + ".png";
        store.advert().addProperty("img_1080_1920", "http://server.example" + path);
        // The activity is started with the MAIN_RECEIVE action, as the launcher intent does, and
        // its start asks for the advert.
        Robolectric.buildActivity(MainTabsActivity.class, new Intent("com.briviza.mobile.education.MAIN_RECEIVE")).setup();
        // Waits for the saved URL, then checks it is this test's URL and that the image itself was
        // requested.
        Backend.await(() -> PrefsUtil.getSplashImageUrl(app) != null);
        assertEquals("http://server.example" + path, PrefsUtil.getSplashImageUrl(app));
        assertTrue(fetched(store, path));

        // A new AdvertActivity stands for the next start, reading what the first start saved.
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        final ImageView image = (ImageView) advert.findViewById(R.id.imageView);
        // A frame passes, so the image view has its size and Glide starts the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Glide fades from the splash placeholder to the image.
        Backend.await(() -> image.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }

    @Test
    public void statusZeroTurnsTheAdvertOff() {
        final Store store = Backend.fresh();
        final Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.saveAdvert(app, IMG);
        // Starts from an advert saved and switched on, so the test shows that status "0" turns it
        // off rather than never turning it on.
        PrefsUtil.saveAdvertStatus(app, true);
        store.advert().addProperty("status", "0");
        Robolectric.buildActivity(MainTabsActivity.class, new Intent("com.briviza.mobile.education.MAIN_RECEIVE")).setup();
        // Waits until the main screen's start has removed the saved URL.
        Backend.await(() -> PrefsUtil.getSplashImageUrl(app) == null);

        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        ImageView image = (ImageView) advert.findViewById(R.id.imageView);
        // The shadow records the resource id the drawable came from, which shows the fallback is
        // ic_splash.
        assertEquals(R.drawable.ic_splash, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
