package com.briviza.mobile.weiquan.widget;

/**
 * Pull-to-refresh callback. Implementers override either onRefresh or refresh; onFinished
 * signals completion and carries no result.
 */
public interface RefreshListener {
    default void onRefresh() {
        refresh();
    }

    default void refresh() {
    }

    default void onFinished() {
    }
}
