/*
 * Web client that hides the shared progress indicator when a page finishes loading and then tries
 * to start the page's first video element.
 */
package com.briviza.mobile.weiquan.video;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.briviza.mobile.weiquan.base.LoggingWebViewClient;

class HTML5WebViewClient extends LoggingWebViewClient {

    final HTML5WebView webView;

    public HTML5WebViewClient(HTML5WebView webView, Context context) {
        super(context);
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        webView.progressIndicator.setVisibility(View.GONE);

        // Loading a javascript: URL runs this script in the page; the try/catch makes a page
        // without a video element fail silently.
        String javascript = "javascript: try{var v=document.getElementsByTagName('video')[0]; v.load();v.play();}catch(e){}";
        view.loadUrl(javascript);
    }
}
