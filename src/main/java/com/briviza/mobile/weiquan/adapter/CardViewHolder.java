/*
 * Holds the views of one card row (icon, name, time, left and right images, title, content,
 * picture, count and the root view) as package-private fields.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.AnXinImageView;

class CardViewHolder extends ViewHolder {
    ImageView iconImage;
    TextView nameText;
    TextView timeText;
    ImageView leftImage;
    ImageView rightImage;
    TextView titleText;
    TextView contentText;
    AnXinImageView pictureImage;
    TextView countText;
    View rootView;
}
