/*
 * Opens the web page screen the way the app does, through IntentLauncher.openWebView. It checks
 * the screen's title bar and the JS bridge it registers under the name weiquan. The first test
 * covers the title, URL decoding and the close button. The second calls bridge methods directly,
 * as page script would, and watches their effects through the clipboard, started activities, a
 * local broadcast, and javascript: URLs loaded back into the WebView.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.webbridge.WebJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page opened by IntentLauncher.openWebView, and the "weiquan" JS bridge it gives the page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(String title, String uri) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openWebView(from, title, uri);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTitleLoadsTheUriAndTheCloseButtonEndsIt() {
        // The URI is passed percent-encoded, and the screen decodes it before loading, as the
        // assertion on the plain URL shows.
        WebViewActivity page = open("活动说明", "http%3A%2F%2Fserver.example%2Fh5%2Fevent.html%3Fexit%3D1");

        assertEquals("活动说明", ((TextView) page.findViewById(android.R.id.title)).getText().toString());
        WebView webView = (WebView) page.findViewById(R.id.webview);
        assertEquals("http://server.example/h5/event.html?exit=1", shadowOf(webView).getLastLoadedUrl());
        // performClick returns true only when a click listener ran, so this also proves the close
        // button is wired.
        assertTrue(page.findViewById(R.id.weiquan_titlebar_closebtn).performClick());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBridgeCopiesLogsInSharesAndEndsPaymentsUnpaid() {
        Backend.fresh();
        WebViewActivity page = open("活动", "http://server.example/h5/event.html");
        WebView webView = (WebView) page.findViewById(R.id.webview);
        final ShadowWebView web = shadowOf(webView);
        WebJsBridge bridge = (WebJsBridge) web.getJavascriptInterface("weiquan");

        // copy puts the text on the clipboard and shows the already-copied toast.
        bridge.copy("邀请码 8866");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8866", clipboard.getText().toString());
        assertEquals(page.getString(R.string.str_already_clipboard), ShadowToast.getTextOfLatestToast());

        bridge.login();
        // login starts LoginActivity for a result. Delivering RESULT_CANCELED makes the screen
        // call the page's loginFailure function.
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:loginFailure()", web.getLastLoadedUrl());
        // (Robolectric's WebView takes a javascript: call for the page's url, which a device keeps.)
        webView.loadUrl("http://server.example/h5/event.html");

        final List<String> shared = new ArrayList<>();
        // The receiver is registered before the share call, so the broadcast the share sends is
        // caught. It records the share_receiver extra, which is expected to be WEIXIN_CIRCLE.
        LocalBroadcastManager.getInstance(page).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shared.add(intent.getStringExtra("share_receiver"));
            }
        }, new IntentFilter("com.briviza.mobile.weiquan.SHARE_RECEIVER_ACTION"));
        bridge.shareWXCircle("活动", "一起来练琴", "http://server.example/h5/event.html", "http://server.example/img/a.png");
        // The share completes asynchronously, hence the wait.
        Backend.await(() -> !shared.isEmpty());
        assertEquals("[WEIXIN_CIRCLE]", shared.toString());

        // Neither payment completes here, so each one ends by calling payError. The page URL is
        // reloaded between the two calls so the second wait cannot be met by the first payment's
        // result.
        bridge.aliPay("p", "s", "no1", "http://server.example/notify", "0.01", "30m", "VIP", "一个月");
        Backend.await(() -> "javascript:payError()".equals(web.getLastLoadedUrl()));
        webView.loadUrl("http://server.example/h5/event.html");
        bridge.wxPay("k", "no2", "app", "wx", "VIP", "o2", "0.01");
        Backend.await(() -> "javascript:payError()".equals(web.getLastLoadedUrl()));
    }
}
