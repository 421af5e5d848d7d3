/*
 * Caches the image and the two text views of one category row, stored as that row's tag.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BestTypeViewHolder {
	final BestTypeAdapter adapter;

	ImageView image;
	TextView name;
	TextView count;

	BestTypeViewHolder(BestTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
