/*
 * Callback carrying one int, the position of the tab that UITabWidget has just checked.
 */
package com.briviza.mobile.weiquan.widget;

/**
 * Told the tag of the tab that UITabWidget has just checked.
 */
public interface TabItemChangedListener {
    void onTabChanged(int position);
}
