/*
 * Holds the views of a type 1 row: one photo plus title, author, time and comment count.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;

class SinglePhotoHolder extends ViewHolder {
	ImageView photoView;
	TextView titleView;
	CircleImageView avatarView;
	TextView authorView;
	TextView timeView;
	TextView numberView;
}
