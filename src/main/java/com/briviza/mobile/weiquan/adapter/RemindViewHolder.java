/*
 * Caches the six views of a remind row: avatar, name, reply text, time, attached picture and like
 * icon.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;

class RemindViewHolder extends ViewHolder {
    CircleImageView userPhoto;
    TextView name;
    TextView content;
    TextView time;
    ImageView image;
    ImageView likeImage;
}
