package com.briviza.mobile.weiquan.adapter;

import android.widget.TextView;

/**
 * Holds the two cells of a market grid row: the hot-row cells plus a price and a name each.
 */
class GridViewHolder extends HotItemViewHolder {

    TextView price1;
    TextView price2;
    TextView name1;
    TextView name2;
}
