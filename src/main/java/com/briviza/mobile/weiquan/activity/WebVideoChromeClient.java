/*
 * Hides WebVideoActivity's progress bar once loading reports 100 percent. JavaScript alerts keep
 * the default handling.
 */
package com.briviza.mobile.weiquan.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebVideoChromeClient extends WebChromeClient {
    final WebVideoActivity activity;

    WebVideoChromeClient(WebVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress below 100 changes nothing, and this class never shows the bar again for a later
        // navigation.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
