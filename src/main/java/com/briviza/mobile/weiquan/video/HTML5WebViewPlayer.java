/*
 * Plays a video page in an HTML5WebView that exposes a JavaScript bridge named "weiquan", taking
 * the address from the intent extra "uri". The view is created in onCreate, and each later
 * lifecycle callback passes its event on to that same view.
 */
package com.briviza.mobile.weiquan.video;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.webbridge.WebJsBridge;

import java.net.URLDecoder;

public class HTML5WebViewPlayer extends BaseActivity {

    private HTML5WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new HTML5WebView(this);
        // The bridge goes on every new WebView, also the one a recreated screen restores.
        final WebJsBridge webJsObject = new WebJsBridge(this, webView, null);
        webView.addJavascriptInterface(webJsObject, "weiquan");

        // On recreation the saved WebView state brings the page back, so the intent address is not
        // loaded again.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            String videoUrl = getIntent().getStringExtra("uri");
            if (!TextUtils.isEmpty(videoUrl)) {
                Uri uri = Uri.parse(URLDecoder.decode(videoUrl));
                String host = uri.getHost();
                // The substring test also matches subdomains such as "v.tudou.com".
                if (host.contains("player.youku.com") || host.contains("tudou.com")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
                }
                Logger.info("videoUrl", "uri:" + uri);
                webView.loadUrl(uri.toString());
            }
        }
        // The screen shows the view's layout rather than the bare WebView.
        setContentView(webView.getLayout());
    }

    @Override
    protected void onDestroy() {
        webView.destroyDelayed();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press only leaves the fullscreen custom view, and a later press gets the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.isCustomViewShowing()) {
            webView.hideCustomView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();

        webView.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This writes into the bundle that onCreate hands to restoreState.
        webView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops any page load still pending while the activity is hidden.
        webView.stopLoading();
    }
}
