/*
 * Holds the views of a type 3 row, which shows either a spread image or normal content with one
 * image or several.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.AnXinImageView;

class SpreadItemHolder extends ViewHolder {
	View contentView;
	ImageView singleImage;
	AnXinImageView moreImages;
	TextView titleView;
	TextView quanNameView;
	TextView addTimeView;
	TextView commentCountView;
	ImageView spreadView;
	TextView commentView;
	ImageView iconView;
}
