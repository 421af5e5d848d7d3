package com.briviza.mobile.weiquan.widget;

/**
 * Signals completion; carries no result.
 */
public interface RefreshListener {
    void onFinished();
}
