/*
 * Holds the views of one content-image row in the product details list: a title, the image, a
 * placeholder image, top and bottom divider lines and the enclosing layout. DetailsRecyclerAdapter
 * fills them on bind, showing the title and top line only on the first item and the bottom line
 * only on the last.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.DetailsContentItem;

public class ContentViewHolder extends RecyclerView.ViewHolder {
	final DetailsRecyclerAdapter adapter;
	DetailsContentItem contentItem;
	ImageView image;
	ImageView placeholder;
	TextView title;
	View topLine, bottomLine;
	LinearLayout layout;

	public ContentViewHolder(DetailsRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.layout = (LinearLayout) view.findViewById(R.id.details_imgdetails_layout);
		this.title = (TextView) view.findViewById(R.id.details_img_title);
		this.image = (ImageView) view.findViewById(R.id.details_img);
		this.placeholder = (ImageView) view.findViewById(R.id.details_img_placeholder);
		this.topLine = view.findViewById(R.id.details_img_top_line);
		this.bottomLine = view.findViewById(R.id.details_img_bottom_line);
	}
}
