/*
 * Destroys WebViewActivity's WebView and clears the field, and runs after the delay posted from
 * onDestroy.
 */
package com.briviza.mobile.weiquan.activity;

class WebViewDestroyRunnable implements Runnable {
    final WebViewActivity activity;

    WebViewDestroyRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.destroy();
        activity.webView = null;
    }
}
