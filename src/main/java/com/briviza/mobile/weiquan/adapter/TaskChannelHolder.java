/*
 * Holds the left and right icon cells of one channel row in TaskAdapter2.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class TaskChannelHolder extends ViewHolder {

    ImageView iconLeft;

    ImageView iconRight;
}
