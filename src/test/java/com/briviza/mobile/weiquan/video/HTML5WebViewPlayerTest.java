/*
 * Robolectric test checking that IntentLauncher.openHtml5Player starts an HTML5WebViewPlayer whose
 * WebView loads the percent-decoded URL, that the player requests landscape, and that it keeps the
 * "weiquan" JavaScript interface after being recreated. It also checks that WebVideoActivity
 * decodes its "uri" extra in the same way.
 */
package com.briviza.mobile.weiquan.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.WebVideoActivity;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The video pages: the HTML5 player IntentLauncher.openHtml5Player opens, and WebVideoActivity. */
@RunWith(RobolectricTestRunner.class)
public class HTML5WebViewPlayerTest {

    /**
     * Depth-first search of the view tree that returns the first WebView found in child order, or
     * null if there is none. The player's WebView is reached this way rather than by id.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void opensTheVideoPageForThePathGiven() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openHtml5Player(from, "http%3A%2F%2Fplayer.youku.com%2Fembed%2FXMTIz");
        // Robolectric does not launch the started activity; it only records the intent, so the
        // player is built from that intent on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<HTML5WebViewPlayer> controller = Robolectric.buildActivity(HTML5WebViewPlayer.class, intent).setup();
        HTML5WebViewPlayer player = controller.get();

        WebView web = findWebView(player.getWindow().getDecorView());
        // The shadow keeps the last URL given to loadUrl, so this checks that %3A became ":" and
        // %2F became "/".
        assertEquals("http://player.youku.com/embed/XMTIz", shadowOf(web).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // recreated (as the switch to landscape does), the page still has the bridge
        controller.recreate();
        // recreate replaces the activity instance, so the WebView is searched for again from
        // controller.get().
        assertNotNull(shadowOf(findWebView(controller.get().getWindow().getDecorView())).getJavascriptInterface("weiquan"));

        WebVideoActivity video = Robolectric.buildActivity(WebVideoActivity.class,
                new Intent().putExtra("uri", "http%3A%2F%2Fserver.example%2Fvideo%2F7.mp4")).setup().get();
        assertEquals("http://server.example/video/7.mp4",
                shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
