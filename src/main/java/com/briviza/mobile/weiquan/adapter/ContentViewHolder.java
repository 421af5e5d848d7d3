/*
 * Holds the views of one DetailAdapter content row: a text block, or an image with a play icon and
 * a loading placeholder.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class ContentViewHolder extends ViewHolder {

    View contentLayout;
    ImageView contentImage;
    ImageView playIcon;
    TextView contentText;
    ImageView placeholderImage;
}
