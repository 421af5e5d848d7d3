/*
 * Holds the single text view of a grid cell, which carries both the module name and its logo.
 */
package com.briviza.mobile.weiquan.find.adapter;

import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class ModuleHolder extends ViewHolder {
    TextView titleView;

    ModuleHolder() {
    }
}
