/*
 * Logs each page, resource, navigation and error callback of a WebView under the tag "WebView",
 * then runs the default WebViewClient handling. On a load error it also stops loading and clears
 * the view. Every URL the page navigates to is loaded in the same WebView.
 */
package com.briviza.mobile.weiquan.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briviza.mobile.weiquan.log.Logger;

public class LoggingWebViewClient extends WebViewClient
{
  public LoggingWebViewClient(Context context)
  {
  }

  public void onLoadResource(WebView view, String url)
  {
    Logger.debug("WebView", "onLoadResource:" + url);
    super.onLoadResource(view, url);
  }

  public void onPageFinished(WebView view, String url)
  {
    Logger.debug("WebView", "onPageFinished:" + url);
    super.onPageFinished(view, url);
  }

  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    Logger.debug("WebView", "onPageStarted: " + url);
    super.onPageStarted(view, url, favicon);
  }

  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    Logger.debug("WebView", "onReceivedError: " + failingUrl + ">>" + description);
    super.onReceivedError(view, errorCode, description, failingUrl);
    // Stopping and clearing after the default handling leaves the view blank instead of leaving
    // the failed page on screen.
    view.stopLoading();
    view.clearView();
  }

  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    Logger.debug("WebView", "onReceivedSslError: " + error.toString());
    // the default handling cancels the load
    super.onReceivedSslError(view, handler, error);
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    Logger.debug("WebView", "shouldOverrideUrlLoading: " + url);
    // Loading the URL here and returning true keeps navigation inside this WebView instead of
    // leaving it to the system.
    view.loadUrl(url);
    return true;
  }
}
