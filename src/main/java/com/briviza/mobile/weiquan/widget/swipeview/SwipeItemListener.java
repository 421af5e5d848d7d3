/*
 * Two callbacks that let a swipeable list report a tap on an open row's delete strip, or a tap on
 * a row while every row is closed.
 */
package com.briviza.mobile.weiquan.widget.swipeview;

/**
 * Row actions of SwipeListView. Positions are list positions, headers included, so they suit
 * getItemAtPosition.
 */
public interface SwipeItemListener {
    void onDeleteClick(int position);

    void onItemOpen(int position);
}
