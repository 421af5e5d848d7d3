/*
 * Holds the views of a type 0 post row, found once in QuanListAdapter3.createViewHolder and filled
 * on every bindView.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;

class DetailHolder extends ViewHolder {
	TextView titleView;
	TextView authorView;
	TextView timeView;
	TextView numberView;
	ImageView imageView;
	CircleImageView avatarView;
}
