/*
 * Feeds the recommendation grid on the product details page, reusing the product card layout with
 * an image, a title and a price. addItems only appends, and DetailsRecyclerAdapter creates a fresh
 * instance on each bind. getView reuses a recycled card when given and reaches its children
 * through ViewFinder.findCachedView.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.DetailsRecommendItem;
import com.briviza.mobile.weiquan.emall.util.ViewFinder;
import com.briviza.mobile.weiquan.emall.widget.SquareImageView;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailsRecommendAdapter extends BaseAdapter {

	private List<DetailsRecommendItem> items = new ArrayList<DetailsRecommendItem>();
	private Context context;

	public DetailsRecommendAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Null or empty input adds nothing; the caller calls notifyDataSetChanged afterwards.
	 */
	public void addItems(List<DetailsRecommendItem> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// RecommendViewHolder reads the clicked item back through this method and casts it to
		// DetailsRecommendItem.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.emall_classify_recyclerview_item_layout, null);
		}		
		SquareImageView img = (SquareImageView) ViewFinder.findCachedView(convertView, R.id.classify_item_img);
		TextView title = (TextView) ViewFinder.findCachedView(convertView, R.id.classify_item_title);
		TextView price = (TextView) ViewFinder.findCachedView(convertView, R.id.classify_item_price);
		DetailsRecommendItem item = (DetailsRecommendItem) getItem(position);
		title.setText(item.getTitle());
		price.setText("￥" + item.getPrice());
		// The image is requested only for a non-empty URL, and the cast needs an Activity context.
		if (!TextUtils.isEmpty(item.getImg_url())) {
			GlideImageLoader.load((Activity) context, item.getImg_url(), img);
		}
		return convertView;
	}

}
