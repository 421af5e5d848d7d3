/*
 * Lets a tab host take tab changes by implementing only setCurrentTab; the default onTabChanged
 * forwards the position unchanged.
 */
package com.briviza.mobile.weiquan.widget;

/**
 * Tab host side of UITabWidget: a checked tab moves the host to that tab.
 */
public interface OnItemChangedListener extends TabItemChangedListener {
    void setCurrentTab(int position);

    @Override
    default void onTabChanged(int position) {
        setCurrentTab(position);
    }
}
