/*
 * Keeps the row view, its title text and its count badge for MineMenuAdapter.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class MineViewHolder extends ViewHolder {
    View itemView;
    TextView title;
    TextView badge;
}
