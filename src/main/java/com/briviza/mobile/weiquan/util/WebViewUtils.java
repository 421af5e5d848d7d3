/*
 * Invokes a public no-argument WebView method chosen by name through reflection, logging instead
 * of throwing on any failure.
 */
package com.briviza.mobile.weiquan.util;

import android.webkit.WebView;

import com.briviza.mobile.weiquan.log.Logger;

/**
 * Calls a no-argument WebView method by name, e.g. "onPause" or "onResume".
 */
public class WebViewUtils {
    public static void notifyLifecycle(WebView webView, String methodName) {
        try {
            // An unknown name, a method needing arguments, or a null webView all end in the catch
            // and are only logged.
            WebView.class.getMethod(methodName).invoke(webView);
        } catch (Exception e) {
            Logger.e("WebViewUtils", methodName + " failed: " + e);
        }
    }
}
