/*
 * Binds QuanItemModel rows in one of two looks picked by newSayMode. New-say rows show title, quan
 * name, formatted time, comment count and up to three images, while score rows only have their
 * three text views cleared. The same flag chooses the inflated layout, the holder class built from
 * it and the bind routine. It should therefore be set before any row is created, since a holder
 * made under one mode is cast to the other mode's class if it is bound after a switch.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.TimeUtils;

import java.util.List;

public class QuanItemAdapter extends SectionAdapter<QuanItemModel> {

	/**
	 * False by default, so a fresh adapter builds score rows.
	 */
	private boolean newSayMode;

	public QuanItemAdapter(Context context) {
		super(context);
	}

	private void bindNewSayItem(ViewHolder holder, QuanItemModel data) {
		NewSayViewHolder newSayHolder = (NewSayViewHolder) holder;
		newSayHolder.text.setText(data.getTitle());
		newSayHolder.name.setText(data.getQuan_name());
		newSayHolder.time.setText(TimeUtils.formatTime(data.getAdd_time()));
		newSayHolder.number.setText(context.getResources().getString(R.string.str_detail_comment_count,
				data.getComment_count()));

		List<String> images = data.getImg();
		// With no images, both the single image and the grid are GONE, so the row collapses to its
		// text.
		if (images == null || images.isEmpty()) {
			newSayHolder.image.setVisibility(View.GONE);
			newSayHolder.layout.setVisibility(View.GONE);
		} else {
			// Exactly one image uses the large single view and hides the grid.
			if (images.size() == 1) {
				loadImage(images.get(0), newSayHolder.image);
				newSayHolder.layout.setVisibility(View.GONE);
				newSayHolder.image.setVisibility(View.VISIBLE);
			} else {
				// Two or more images fill the grid in order, and image3 is shown only for a third.
				// For example, size 2 leaves image3 INVISIBLE so the grid keeps its spacing;
				// images past the third are not shown.
				if (images.size() > 0) {
					loadImage(images.get(0), newSayHolder.image1);
				}
				if (images.size() > 1) {
					loadImage(images.get(1), newSayHolder.image2);
				}
				if (images.size() > 2) {
					loadImage(images.get(2), newSayHolder.image3);
					newSayHolder.image3.setVisibility(View.VISIBLE);
				} else {
					newSayHolder.image3.setVisibility(View.INVISIBLE);
				}
				newSayHolder.image.setVisibility(View.GONE);
				newSayHolder.layout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * The adapter's context must be an Activity, or this cast throws ClassCastException.
	 */
	private void loadImage(String url, ImageView imageView) {
		Activity activity;
		activity = (Activity) context;
		GlideImageLoader.load(activity, url, imageView);
	}

	private void bindScoreItem(ViewHolder holder, QuanItemModel data) {
		ScoreViewHolder scoreHolder = (ScoreViewHolder) holder;
		// Score rows are cleared to empty text; no field of data is read.
		scoreHolder.text.setText("");
		scoreHolder.name.setText("");
		scoreHolder.time.setText("");
	}

	@Override
	public View createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
		if (newSayMode) {
			return inflater.inflate(R.layout.weiquan_homepage_list_item_newsay_view, parent, false);
		}
		return inflater.inflate(R.layout.weiquan_homepage_list_item_score_view, parent, false);
	}

	@Override
	public ViewHolder createItemHolder(View view, int type) {
		ViewHolder holder;
		if (newSayMode) {
			NewSayViewHolder newSayHolder = new NewSayViewHolder();
			newSayHolder.layout = view.findViewById(R.id.item_layout);
			newSayHolder.image = (ImageView) view.findViewById(R.id.item_image);
			newSayHolder.image1 = (ImageView) view.findViewById(R.id.item_image1);
			newSayHolder.image2 = (ImageView) view.findViewById(R.id.item_image2);
			newSayHolder.image3 = (ImageView) view.findViewById(R.id.item_image3);
			newSayHolder.text = (TextView) view.findViewById(R.id.item_text);
			newSayHolder.name = (TextView) view.findViewById(R.id.item_name);
			newSayHolder.time = (TextView) view.findViewById(R.id.item_time);
			newSayHolder.number = (TextView) view.findViewById(R.id.item_number);
			holder = newSayHolder;
		} else {
			ScoreViewHolder scoreHolder = new ScoreViewHolder();
			scoreHolder.text = (TextView) view.findViewById(R.id.item_text);
			scoreHolder.name = (TextView) view.findViewById(R.id.item_name);
			scoreHolder.time = (TextView) view.findViewById(R.id.item_time);
			holder = scoreHolder;
		}
		return holder;
	}

	@Override
	public void bindItemHolder(ViewHolder holder, int position, int type) {
		// Positions map straight to getItem; the type argument plays no part in binding.
		QuanItemModel data = getItem(position);
		if (newSayMode) {
			bindNewSayItem(holder, data);
		} else {
			bindScoreItem(holder, data);
		}
	}

	public void setNewSayMode(boolean newSayMode) {
		this.newSayMode = newSayMode;
	}

}
