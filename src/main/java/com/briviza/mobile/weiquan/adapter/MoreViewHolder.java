/*
 * Keeps the footer row's text and divider views for QuanListAdapter5.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.TextView;

class MoreViewHolder {
    TextView textView;
    View divider;
}
