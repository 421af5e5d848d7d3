/*
 * WebView that builds its own view tree for HTML5 video. A root FrameLayout holds an inflated
 * screen layout with a main frame, which holds this WebView, and a fullscreen frame for video
 * custom views. HTML5ChromeClient switches between the two frames through the package-private
 * fields customView, customViewCallback and fullscreenContent, and HTML5WebViewClient hides
 * progressIndicator when a page finishes. Callers must use getLayout() as their content view
 * rather than adding the WebView itself, because the WebView already has a parent.
 */
package com.briviza.mobile.weiquan.video;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.briviza.mobile.education.R;

public class HTML5WebView extends WebView {

    /**
     * Read from ViewConfiguration at construction and used only as the delay for destroyDelayed().
     */
    private long zoomControlsTimeout;
    private LayoutInflater inflater;
    private FrameLayout mainContent;
    FrameLayout fullscreenContent;
    View progressIndicator;

    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    private HTML5ChromeClient chromeClient;

    Context context;

    // the root layout that all our stuff is inside of
    private FrameLayout rootContainer;
    // layout parameters that works well for fullscreen layouts
    static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    /**
     * Inflated without a parent and then added to rootContainer; it supplies the main, fullscreen
     * and progress views found below.
     */
    private FrameLayout customScreenLayout;

    public HTML5WebView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // create the root container that will be the content view
        rootContainer = new FrameLayout(context);
        // our customScreenLayout will house all our stuff
        // the webview is initially inside the mainContent view
        customScreenLayout = (FrameLayout) inflater.inflate(R.layout.video_custom_screen, null);
        mainContent = (FrameLayout) customScreenLayout.findViewById(R.id.main_content);
        fullscreenContent = (FrameLayout) customScreenLayout.findViewById(R.id.fullscreen_custom_content);
        progressIndicator = customScreenLayout.findViewById(R.id.progress_indicator);
        // Uses the shared MATCH_PARENT, centred params, so the inflated layout fills the root
        // container.
        rootContainer.addView(customScreenLayout, fullscreenLayoutParams);
        chromeClient = new HTML5ChromeClient(this);
        // The chrome client is kept in a field because hideCustomView() calls it directly.
        setWebChromeClient(chromeClient);
        setWebViewClient(new HTML5WebViewClient(this, context));
        final WebSettings settings = getSettings();
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        // Added last, after the clients and settings are in place; from here on the WebView's
        // parent is mainContent inside rootContainer.
        mainContent.addView(this);
    }

    public boolean isCustomViewShowing() {
        // A non-null customView means a fullscreen video view is in fullscreenContent.
        return customView != null;
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    /**
     * Schedules webview to be destroyed after the zoom controls timeout
     */
    public void destroyDelayed() {
        // The task runs on this view's message queue once the zoom-controls timeout has passed.
        postDelayed(new DestroyWebViewTask(this), zoomControlsTimeout);
    }


    public FrameLayout getLayout() {
        return rootContainer;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through page history only while no fullscreen video is shown; otherwise the
        // default handling runs, which lets the activity close the video first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (customView == null) && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
