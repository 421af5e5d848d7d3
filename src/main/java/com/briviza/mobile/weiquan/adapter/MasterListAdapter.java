/*
 * Shows QuanMaster entries as list rows. createItemView inflates one master layout for every row
 * type, and createItemHolder looks up its child views once into a MasterViewHolder. bindItemHolder
 * then copies the name, signature, avatar and up to three image URLs into those views. Every image
 * goes through GlideImageLoader.loadAvatar.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanMaster;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.widget.CircleImageView;

import java.util.List;

public class MasterListAdapter extends SectionAdapter<QuanMaster> {

	public MasterListAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Every image in the row, the three thumbnails included, is loaded as an avatar into a
	 * CircleImageView.
	 */
	private void loadFace(String url,CircleImageView imageView) {
		GlideImageLoader.loadAvatar(url, imageView);
	}

	@Override
	public View createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
		return inflater.inflate(R.layout.weiquan_homepage_list_item_master_view, parent, false);
	}

	@Override
	public ViewHolder createItemHolder(View view, int type) {
		MasterViewHolder holder = new MasterViewHolder();
		holder.arrow = (ImageView) view.findViewById(R.id.item_arrow);
		holder.photo = (CircleImageView) view.findViewById(R.id.item_photo);
		holder.image1 = (CircleImageView) view.findViewById(R.id.item_image1);
		holder.image2 = (CircleImageView) view.findViewById(R.id.item_image2);
		holder.image3 = (CircleImageView) view.findViewById(R.id.item_image3);
		holder.name = (TextView) view.findViewById(R.id.item_name);
		holder.description = (TextView) view.findViewById(R.id.item_desc);
		return holder;
	}

	@Override
	public void bindItemHolder(ViewHolder holder, int position, int type) {
		QuanMaster data = getItem(position);
		// The cast holds because createItemHolder only ever builds MasterViewHolder instances.
		MasterViewHolder masterHolder = (MasterViewHolder) holder;
		masterHolder.name.setText(data.getUser_name());
		masterHolder.description.setText(data.getSignature());
		loadFace(data.getFace(), masterHolder.photo);
		// Only the first three images are shown; views for missing images are hidden so a recycled
		// row does not show what it last loaded into them.
		List<String> faces = data.getImg();
		// INVISIBLE rather than GONE keeps each empty slot's space, so rows line up. For example,
		// two images show image1 and image2 and leave image3 blank.
		masterHolder.image1.setVisibility(faces != null && faces.size() > 0 ? View.VISIBLE : View.INVISIBLE);
		masterHolder.image2.setVisibility(faces != null && faces.size() > 1 ? View.VISIBLE : View.INVISIBLE);
		masterHolder.image3.setVisibility(faces != null && faces.size() > 2 ? View.VISIBLE : View.INVISIBLE);
		// A null list loads nothing; the three lines above have already hidden all slots.
		if (faces != null) {
			if (faces.size() > 0 ) {
				loadFace(faces.get(0), masterHolder.image1);
			}
			if (faces.size() > 1 ) {
				loadFace(faces.get(1), masterHolder.image2);
			}
			if (faces.size() > 2 ) {
				loadFace(faces.get(2), masterHolder.image3);
			}
		}
	}

}
