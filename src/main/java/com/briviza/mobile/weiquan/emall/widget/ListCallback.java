/*
 * Callback with a select and a reset notification, neither taking arguments.
 */
package com.briviza.mobile.weiquan.emall.widget;

public interface ListCallback {
    void onSelect();
    void onReset();
}
