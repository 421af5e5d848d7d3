/*
 * Holds the name, icon, status arrow and points text of one plain task row.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class TaskItemHolder extends ViewHolder {

    TextView name;

    ImageView icon;

    ImageView arrow;

    TextView integralText;

}
