/*
 * Chrome client that handles fullscreen HTML5 video and page events for one HTML5WebView. It works
 * directly on that view's package-private fields: onShowCustomView hides the web view, puts the
 * player's view into fullscreenContent and stores it with its callback; onHideCustomView reverses
 * these steps and notifies the callback. A poster bitmap and a loading view are built on first
 * request and then reused. Progress and title updates go to the hosting window, so the view's
 * context must be an Activity.
 */
package com.briviza.mobile.weiquan.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.log.Logger;

class HTML5ChromeClient extends WebChromeClient {

    final HTML5WebView webView;
    private Bitmap defaultVideoPoster;
    private View loadingProgressView;

    HTML5ChromeClient(HTML5WebView webView) {
        this.webView = webView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Logger.debug("HTML5WebView","getDefaultVideoPoster");
        // Decoded once and cached, so later calls return the same Bitmap.
        if (defaultVideoPoster == null) {
            defaultVideoPoster = BitmapFactory.decodeResource(webView.getResources(), R.drawable.video_poster);
        }
        return defaultVideoPoster;
    }

    @Override
    public View getVideoLoadingProgressView() {
        Logger.debug("HTML5WebView","getVideoLoadingPregressView");
        // Inflated without a parent and cached, so the same View is returned on every call.
        if (loadingProgressView == null) {
            LayoutInflater inflater = LayoutInflater.from(webView.context);
            loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return loadingProgressView;
    }

    @Override
    public void onHideCustomView() {
        // Returns early when nothing is shown, so a hide request with no custom view does nothing.
        if (webView.customView == null)
            return;

        webView.customView.setVisibility(View.GONE);

        // Remove the custom view from its container.
        webView.fullscreenContent.removeView(webView.customView);
        // Clearing the field makes isCustomViewShowing() report false and lets the next
        // onShowCustomView be accepted.
        webView.customView = null;
        webView.fullscreenContent.setVisibility(View.GONE);
        webView.customViewCallback.onCustomViewHidden();

        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // WebView reports progress from 0 to 100, while the window progress feature uses 0 to
        // 10000, so 50 becomes 5000.
        Logger.debug("HTML5WebView","onProgressChanged >> " + progress);
        ((Activity) webView.context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.debug("HTML5WebView","onReceivedTitle");
        ((Activity) webView.context).setTitle(title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Logger.debug("HTML5WebView","onShowCustomView");
        super.onShowCustomView(view, callback);

        webView.setVisibility(View.GONE);

        // if a view already exists then immediately terminate the new one
        if (webView.customView != null) {
            callback.onCustomViewHidden();
            Log.i("HTML5WebView", "view is already exist,so return");
            return;
        }
        // The view and its callback are stored so that onHideCustomView can remove this view later
        // and tell the player it was hidden.
        webView.fullscreenContent.addView(view);
        webView.customView = view;
        webView.customViewCallback = callback;
        webView.fullscreenContent.setVisibility(View.VISIBLE);
    }
}
