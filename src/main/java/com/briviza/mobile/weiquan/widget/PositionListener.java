/*
 * Callback carrying only a selected position as an int.
 */
package com.briviza.mobile.weiquan.widget;

public interface PositionListener {
    void onSelected(int position);
}
