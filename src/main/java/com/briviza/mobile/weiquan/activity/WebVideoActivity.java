/*
 * Shows a page given URL-encoded in the uri extra, in a WebView with JavaScript and plugins
 * enabled. WebVideoViewClient handles navigation and errors, and WebVideoChromeClient hides the
 * progress bar. Pause and resume are forwarded to the WebView through WebViewUtils, and onDestroy
 * destroys the WebView and clears the field.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.WebViewUtils;

import java.net.URLDecoder;

public class WebVideoActivity extends BaseActivity {

    private WebView webView;
    /**
     * This field is package-private so WebVideoChromeClient can hide it.
     */
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_webview_layout);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.setWebViewClient(new WebVideoViewClient(this));
        webView.setWebChromeClient(new WebVideoChromeClient(this));

        Intent intent = getIntent();
        String uri = intent.getStringExtra("uri");
        // A missing or empty uri loads nothing, and the progress bar then stays visible because no
        // progress ever reaches 100.
        if (!TextUtils.isEmpty(uri)) {
            webView.loadUrl(URLDecoder.decode(uri));
            Logger.d("videoUrl", "uri:" + uri);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewUtils.notifyLifecycle(webView, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtils.notifyLifecycle(webView, "onResume");
    }
}
