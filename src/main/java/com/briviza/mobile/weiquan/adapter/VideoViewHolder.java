/*
 * Caches a video row's title, thumbnail and play-icon views for HomeVideoAdapter to fill on bind.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class VideoViewHolder extends ViewHolder {
    TextView title;
    ImageView image;
    ImageView playIcon;
}
