/*
 * Callback with no arguments and no result, invoked through onInvoke.
 */
package com.briviza.mobile.weiquan.widget;

public interface SimpleCallback {
    void onInvoke();
}
