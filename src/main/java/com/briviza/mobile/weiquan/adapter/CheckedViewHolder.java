/*
 * Holds the checkable text label that QuanTypeAdapter fills for each row.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.CheckedTextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class CheckedViewHolder extends ViewHolder {
    CheckedTextView label;
}
