/*
 * Public-field holder for a row's selected flag, data, view and group.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.view.View;
import android.view.ViewGroup;

class ViewHolder {
    public boolean selected;
    public Object data;
    public View view;
    public ViewGroup group;
}
