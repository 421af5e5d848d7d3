/*
 * Holds the ListView of the list-based module rows built by HomePageAdapter.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ListView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class ListViewHolder extends ViewHolder {
    ListView listView;
}
