/*
 * Caches the name text and image views of a home type item.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class TypeViewHolder extends ViewHolder {
    TextView text;
    ImageView image;
}
