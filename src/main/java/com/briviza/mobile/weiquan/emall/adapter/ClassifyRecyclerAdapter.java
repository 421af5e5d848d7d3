/*
 * Backs a RecyclerView of product cards showing an image, a title and a price. The RecyclerView
 * callbacks forward to createHolder, bindHolder and recycleHolder, which do the work on
 * ClassifyViewHolder2. setItems replaces the list and addItems appends to it, both ignoring null
 * or empty input.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.util.ViewAnimHelper;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRecyclerAdapter extends RecyclerView.Adapter {
	private List<ClassifyItem> items = new ArrayList<ClassifyItem>();
	/**
	 * Position of the most recently bound card, -1 before any bind; bindHolder hands it to the
	 * entry animation and then overwrites it.
	 */
	private int lastPosition = -1;
	Context context;

	public ClassifyRecyclerAdapter(Context context) {
		this.context = context;
	}

	public ClassifyViewHolder2 createHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.emall_classify_recyclerview_item_layout, null);
		return new ClassifyViewHolder2(this, view);
	}

	public void recycleHolder(ClassifyViewHolder2 holder) {
		super.onViewRecycled(holder);
		// Clearing the bitmap lets the card drop its image while it waits in the recycled pool.
		if (holder.image != null)
			holder.image.setImageBitmap(null);
	}

	public void bindHolder(ClassifyViewHolder2 holder, int position) {
		ClassifyItem item = items.get(position);
		holder.item = item;
		holder.title.setText(item.getTitle());
		// A price of "59" shows as "￥59".
		holder.priceView.setText("￥" + item.getPrice());
		GlideImageLoader.load((Activity) context, item.getImg_url(), holder.image);
		// getMeasuredHeight comes from the view's last measure pass, so it is 0 for a freshly
		// inflated card that has not been measured yet.
		ViewAnimHelper.animateIn(holder.itemView, holder.itemView.getMeasuredHeight(), position, lastPosition);
		lastPosition = position;
	}

	public void setItems(List<ClassifyItem> items) {
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	public void addItems(List<ClassifyItem> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ClassifyViewHolder2) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
		return createHolder(paramViewGroup, paramInt);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		recycleHolder((ClassifyViewHolder2) holder);
	}
}
