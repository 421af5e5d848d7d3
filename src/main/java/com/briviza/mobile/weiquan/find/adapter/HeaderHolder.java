/*
 * Holds the score and description text views of the discover list's header row.
 */
package com.briviza.mobile.weiquan.find.adapter;

import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class HeaderHolder extends ViewHolder {
    TextView descriptionView;
    TextView scoreView;

    HeaderHolder() {
    }
}
