/*
 * Handles WebView navigations for WebViewActivity. URLs that AppUtils.isOpenDomain accepts load in
 * the same view; any other is passed to IntentLauncher.openUri, and the activity finishes.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Context;
import android.webkit.WebView;

import com.briviza.mobile.weiquan.base.LoggingWebViewClient;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class WebUrlClient extends LoggingWebViewClient {
    final WebViewActivity activity;

    public WebUrlClient(WebViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String uriString) {
        Logger.debug("uriString", "redirect uri:" + uriString);
        if (AppUtils.isOpenDomain(uriString)) {
            view.loadUrl(uriString);
        } else {
            IntentLauncher.openUri(activity, uriString);
            activity.finish();
        }
        // Returning true means the WebView does not load the request itself; loading happens only
        // through the loadUrl call above.
        return true;
    }
}
