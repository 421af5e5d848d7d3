/*
 * Runnable that calls destroy() on the HTML5WebView it was given, so that destruction can be
 * posted with a delay instead of happening at once.
 */
package com.briviza.mobile.weiquan.video;

class DestroyWebViewTask implements Runnable {

    final HTML5WebView webView;

    DestroyWebViewTask(HTML5WebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.destroy();
    }
}
