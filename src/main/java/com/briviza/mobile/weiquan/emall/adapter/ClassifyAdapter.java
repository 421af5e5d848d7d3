/*
 * Feeds a list view with product rows showing an image, a title, a like count, a price and a
 * struck-through original price. setItems replaces the contents and addItems appends to them, for
 * instance a further page; both ignore null or empty input. getView reuses a recycled row when one
 * is given and reaches its children through ViewFinder.findCachedView by id.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.util.ViewFinder;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;

public class ClassifyAdapter extends BaseAdapter {
	private ArrayList<ClassifyItem> items = new ArrayList<ClassifyItem>();
	private Context context;

	public ClassifyAdapter(Context context) {
		this.context = context;
	}

	public ClassifyItem getItemAt(int index) {
		return items.get(index);
	}

	public void setItems(ArrayList<ClassifyItem> items) {
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	public void addItems(ArrayList<ClassifyItem> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.emall_classify_item_layout, null);
		}
		ImageView image = (ImageView) ViewFinder.findCachedView(convertView, R.id.classify_item_img);
		TextView title = (TextView) ViewFinder.findCachedView(convertView, R.id.classify_item_name);
		TextView like = (TextView) ViewFinder.findCachedView(convertView, R.id.classify_item_likenum);
		ImageView imageBg = (ImageView) ViewFinder.findCachedView(convertView, R.id.classify_item_img_bg);
		TextView price = (TextView) ViewFinder.findCachedView(convertView, R.id.classify_item_price);
		TextView oprice = (TextView) ViewFinder.findCachedView(convertView, R.id.classify_item_oprice);
		// setFlags replaces the whole paint flag set with the strike-through flag alone; it runs
		// on every bind because the row may have just been inflated.
		oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		ClassifyItem classify = getItemAt(position);
		// The image is requested only for a non-null item with a non-empty URL, and the cast needs
		// the adapter's context to be an Activity.
		if (classify != null && !TextUtils.isEmpty(classify.getImg_url())) {
			GlideImageLoader.load((Activity) context, classify.getImg_url(), image);
		}		
		title.setText(classify.getTitle());
		// The like count, price and original price go to the views as the item holds them, with no
		// currency sign added.
		like.setText(classify.getCount_like());
		price.setText(classify.getPrice());
		oprice.setText(classify.getoPrice());

		return convertView;
	}
}
