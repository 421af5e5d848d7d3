/*
 * Routes WebView navigations for MarketViewActivity. Each requested URL is logged, then its
 * authority decides whether it opens as a product page through IntentLauncher or loads in the same
 * view.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.briviza.mobile.weiquan.base.LoggingWebViewClient;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class MarketUrlClient extends LoggingWebViewClient {
    final MarketViewActivity activity;

    public MarketUrlClient(MarketViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String uriString) {
        Logger.info("uriString", "redirect uri:" + uriString);
        String domain = Uri.parse(uriString).getAuthority();
        // Only an exact authority match counts. A URL on item.taobao.com is handed out and the
        // activity closes, while any other host, including other subdomains, stays in the WebView.
        if ("item.taobao.com".equals(domain) || "h5.m.taobao.com".equals(domain)) {
            IntentLauncher.openTaobaoDetail(view.getContext(), uriString);
            activity.finish();
        } else {
            view.loadUrl(uriString);
        }
        // Returning true in both branches tells the WebView the navigation was handled here.
        return true;
    }
}
