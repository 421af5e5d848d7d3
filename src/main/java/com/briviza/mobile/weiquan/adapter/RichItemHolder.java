/*
 * Holds the views of a type 2 rich post row; its love, comment, share and avatar views get click
 * listeners once, when the holder is built.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;
import com.briviza.mobile.weiquan.widget.DynamicImageView;

class RichItemHolder extends ViewHolder {
	CircleImageView avatarView;
	TextView authorView;
	TextView timeView;
	TextView tagView;
	TextView contentView;
	DynamicImageView photosView;
	TextView loveView;
	TextView commentBtnView;
	ImageView shareView;
}
