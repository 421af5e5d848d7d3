package com.briviza.mobile.weiquan.activity;

import android.webkit.WebViewClient;

/**
 * Web page of a market item; Taobao item links go to the Taobao app.
 */
public class MarketViewActivity extends WebViewActivity {

    @Override
    protected WebViewClient createWebViewClient() {
        return new MarketUrlClient(this, this);
    }
}
