/*
 * Holds the title, "more" link and nested module grid of one section row, all filled once by
 * DiscoverAdapter.
 */
package com.briviza.mobile.weiquan.find.adapter;

import android.widget.GridView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class GridHolder extends ViewHolder {
    GridView gridView;
    TextView moreView;
    TextView titleView;

    GridHolder() {
    }
}
