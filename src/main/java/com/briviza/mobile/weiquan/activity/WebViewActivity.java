/*
 * Shows a page given URL-encoded in the uri extra, with zoom, JavaScript, plugins, a user-agent
 * suffix and a WebJsBridge exposed to scripts as weiquan. Subclasses can swap the web and chrome
 * clients through the create methods, which onCreate calls before any load. Login results that
 * come back through onActivityResult are passed to the page's loginSuccess or loginFailure
 * functions, and Back walks the page history first.
 */
package com.briviza.mobile.weiquan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.CookieUtils;
import com.briviza.mobile.weiquan.util.WebViewUtils;
import com.briviza.mobile.weiquan.webbridge.WebJsBridge;
import com.umeng.sharesdk.UMShareHelper;

import java.net.URLDecoder;

public class WebViewActivity extends SwipeBackActivity {
    /**
     * This field is package-private and not final so WebViewDestroyRunnable can destroy it and set
     * it to null.
     */
    WebView webView;
    View progressBar;

    private UMShareHelper shareHelper;
    private WebJsBridge jsBridge;
    /**
     * Read from ViewConfiguration in onCreate, and used by onDestroy as the delay before the
     * WebView is destroyed.
     */
    private long zoomControlsTimeout;

    // destroys the WebView once the zoom controls have timed out
    private void initRootLayout() {
        webView.postDelayed(new WebViewDestroyRunnable(this), zoomControlsTimeout);
    }

    /**
     * The uri is decoded first, so the exit=1 check and the auth cookie both see the decoded form.
     * For example, a%3Fexit%3D1 becomes a?exit=1, which shows the close button. Empty or null
     * input does nothing.
     */
    protected void loadUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            String uriString = URLDecoder.decode(uri);
            setCloseButtonVisible(uriString.contains("exit=1"));
            webView.loadUrl(uriString);

            CookieUtils.setAuthCookie(this, uriString);
            Logger.d("uriString", "uri:" + uriString);
        }
    }

    protected WebViewClient createWebViewClient() {
        return new WebUrlClient(this, this);
    }

    protected void setActivityTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    protected WebChromeClient createChromeClient() {
        return new WebViewChromeClient(this);
    }

    /**
     * requestCode is not checked, so every result counts as a login outcome. RESULT_OK refreshes
     * the auth cookie for the current page before calling loginSuccess, and any other code except
     * RESULT_CANCELED is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            CookieUtils.setAuthCookie(this, webView.getUrl());
            webView.loadUrl("javascript:loginSuccess()");
        } else if (resultCode == RESULT_CANCELED) {
            webView.loadUrl("javascript:loginFailure()");
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onButtonExitClick(View v) {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_webview_layout);

        progressBar = findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createChromeClient());
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();

        // The suffix is appended to the WebView's default agent rather than replacing it.
        final String addition = "-mobileapp.example";
        String oldAgent = webSettings.getUserAgentString();
        String userAgent = oldAgent.concat(addition);
        webSettings.setUserAgentString(userAgent);

        // share and javascript
        shareHelper = new UMShareHelper(this);
        jsBridge = new WebJsBridge(this, webView, shareHelper);
        // The bridge is registered before loadUri runs, so scripts on the first page can already
        // reach it as weiquan.
        webView.addJavascriptInterface(jsBridge, "weiquan");

        Intent intent = getIntent();
        String uri = intent.getStringExtra("uri");
        String title = intent.getStringExtra("title");

        loadUri(uri);
        setActivityTitle(title);
    }

    @Override
    public void onDestroy() {
        // The null check skips scheduling once the field has been cleared.
        if (webView != null) {
            initRootLayout();
        }
        shareHelper.removePlatforms();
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
