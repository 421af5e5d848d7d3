/*
 * Caches one new-say row's views for QuanItemAdapter: layout groups image1 to image3 for posts
 * with several images, and image shows a single one.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class NewSayViewHolder extends ViewHolder {

	View layout;

	ImageView image;

	ImageView image1;

	ImageView image2;

	ImageView image3;

	TextView text;

	TextView name;

	TextView time;

	TextView number;

}
