/*
 * One-method contract that the list wrapper casts its inner list to when forwarding setEmptyView.
 */
package com.briviza.mobile.weiquan.widget.internal;

import android.view.View;

/**
 * Lets the pull-to-refresh wrapper reach the wrapped list's own setEmptyView.
 */
public interface EmptyViewAccessor {
    void setEmptyViewInternal(View emptyView);
}
