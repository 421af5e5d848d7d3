/*
 * Caches the child views of one master row, looked up once by MasterListAdapter.createItemHolder
 * and filled on every bind.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;

class MasterViewHolder extends ViewHolder {

	ImageView arrow;

	CircleImageView photo;

	CircleImageView image1;

	CircleImageView image2;

	CircleImageView image3;

	TextView name;

	TextView description;

}
