/*
 * Holds the GridView of a NEW_TYPE_LIST row in HomePageAdapter.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.GridView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class GridViewHolder2 extends ViewHolder {
    GridView gridView;
}
