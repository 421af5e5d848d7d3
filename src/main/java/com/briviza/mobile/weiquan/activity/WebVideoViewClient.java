/*
 * Keeps navigation inside the WebView and reacts to errors: a failed load is stopped and the view
 * cleared, and an SSL error cancels the request.
 */
package com.briviza.mobile.weiquan.activity;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebVideoViewClient extends WebViewClient {
    final WebVideoActivity activity;

    WebVideoViewClient(WebVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.stopLoading();
        view.clearView();
    }

    @TargetApi(8)
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // reject pages with invalid certificates
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
