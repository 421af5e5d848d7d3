/*
 * Shows a web page in a WebView whose address and toolbar title come from the launching Intent's
 * "uri" and "title" extras. onCreate turns on zoom, JavaScript and plugins and installs a
 * PageLoadClient. The back action walks the WebView history before leaving the screen. onPause and
 * onResume pass the lifecycle on to the WebView through ReflectUtils, and onDestroy schedules a
 * HideZoomControlsTask after the system zoom-controls timeout.
 */
package com.briviza.mobile.weiquan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.util.ReflectUtils;
import com.briviza.mobile.weiquan.widget.UIToolBar;

/**
 * 打开普通的网页链接， 支持缩放
 */
public class WebViewActivity extends BaseActivity {
	/**
	 * Delay in milliseconds read from ViewConfiguration in onCreate; it stays 0 until then.
	 */
	private long zoomControlsTimeout;
	WebView webView;
	private UIToolBar toolBar;

	private void hideZoomControls() {
		// Posted on the WebView so the task runs on the UI thread once the zoom controls would
		// have timed out.
		webView.postDelayed(new HideZoomControlsTask(this), zoomControlsTimeout);
	}

	@Override
	protected void onBackAction() {
		// Back steps through the page history first, and only when there is none does the
		// activity's own back handling run.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackAction();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		webView = (WebView) findViewById(R.id.weiquan_webview);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new PageLoadClient(this));
		// Must be set before onDestroy calls hideZoomControls, which uses it as the post delay.
		zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		Intent intent = getIntent();
		String uri = intent.getStringExtra("uri");
		String title = intent.getStringExtra("title");
		// A missing or empty "uri" extra leaves the WebView without a loaded page, and a missing
		// title keeps the toolbar's default.
		if (!TextUtils.isEmpty(uri)) {
			webView.loadUrl(uri);
		}
		if (!TextUtils.isEmpty(title)) {
			toolBar.setTitle(title);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			hideZoomControls();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The WebView's onPause method is called by name through ReflectUtils rather than
		// directly.
		ReflectUtils.invokeMethod(webView, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		ReflectUtils.invokeMethod(webView, "onResume");
	}
}
